/*
 * Checks /32 matching on IPv6: fd00:1234 fills the first 32 bits, so an address keeping them
 * matches and one whose second group is 1235 doesn't.
 */
package cidr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Ipv6CidrTest {
    @Test
    public void matchesOnlyAddressesInsideThePrefix() {
        Ipv6Cidr cidr = new Ipv6Cidr("fd00:1234::/32");
        assertTrue(cidr.contains("fd00:1234:ffff:0:0:0:0:1"));
        assertFalse(cidr.contains("fd00:1235:0:0:0:0:0:1"));
        assertArrayEquals(Ipv6Cidr.parseAddress("fd00:1234::"), cidr.firstAddress());
    }
}
