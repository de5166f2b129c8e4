/*
 * Base for address-range matchers, with a shared inclusive bounds check.
 */
package cidr;

public abstract class IpMatcher {

    public abstract boolean contains(String address);

    public static void checkRange(int requestedValue, int maxAllowed) {
        // Both ends are inclusive: checkRange(128, 128) passes and 129 throws.
        if (requestedValue < 0 || requestedValue > maxAllowed) {

            throw new IllegalArgumentException("Value [" + requestedValue + "] not in range [0," + maxAllowed + "]");
        }

    }


   public void reset() {

   }
}
