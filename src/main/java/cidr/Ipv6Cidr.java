/*
 * Parses an IPv6 CIDR block and tests addresses against it as eight 16-bit words. parseAddress
 * converts both the stored address and each tested address. firstAddress and lastAddress clear or
 * set the host bits of the one partly covered word. contains matches the fully covered words
 * exactly and checks the partial word against those bounds.
 */
package cidr;

import java.math.BigInteger;

public final class Ipv6Cidr extends IpMatcher {

    public final int[] address;
    public final int prefixLength;

    public Ipv6Cidr(String cidr) {
        String[] ss = cidr.split("/");
        // Input without '/' has no ss[1] and fails with an array index exception; the stored
        // address keeps its host bits.
        address = parseAddress(ss[0]);

        int i= Integer.parseInt(ss[1]);
        checkRange(i, 128);
        prefixLength =    i;
    }

    public static String formatAddress(int[] words) {
        int longestZeroStartIdx = -1, longestZeroEndIdx = -1, longestZeroLen = 0, zeroRunLen;

        for (int i = 0; i < 8; i++) {

            if (0 == words[i]) {
                int j;
                for (j = i + 1; j < 8 && 0 == words[j]; j++) {
                }
                // j is the first index after the run of zeros
                zeroRunLen = j - i;
                // Strict less-than keeps the first of equally long runs, and a single zero word
                // also counts as a run.
                if (longestZeroLen < zeroRunLen) {
                    longestZeroStartIdx = i;
                    longestZeroEndIdx = j;
                    longestZeroLen = zeroRunLen;
                }
                i = j;
            }
        }

        StringBuilder sb = new StringBuilder(39);
        for (int i = 0; i < 8; i++) {
            if (i == longestZeroStartIdx) {

                // a run at the start needs a second colon to form "::"
                if (i == 0) {
                    sb.append(':');
                }
                sb.append(':');
                // This jumps to the run's last index so that i++ resumes after it; for example,
                // words 1,0,0,2,0,0,0,3 print as 1:0:0:2::3.
                i = longestZeroEndIdx - 1;
            } else {

                sb.append(Integer.toHexString(words[i]));
                if (i < 7) {
                    sb.append(':');
                }
            }
        }

        return sb.toString();
    }

    public static int[] parseAddress(String address) {

        int[] words = new int[8];

        // Groups fill words in order, and missing trailing groups stay zero. Groups after a "::"
        // fill the last words, as in "1::2", and more than eight groups overflow the array.
        String[] halves = address.split("::", -1);
        // The -1 limit keeps an empty trailing half, so "1::" still yields two halves.
        String[] ss = halves.length > 1 && halves[0].isEmpty() ? new String[0] : halves[0].split(":");
        for (int i = 0; i < ss.length; i++) {

            int i1 = Integer.parseInt(ss[i], 16);
            checkRange(i1, 0xffff);
            words[i] = i1;
        }
        if (halves.length > 1) {
            String[] ts = halves[1].isEmpty() ? new String[0] : halves[1].split(":");
            for (int i = 0; i < ts.length; i++) {

                int i1 = Integer.parseInt(ts[i], 16);
                checkRange(i1, 0xffff);
                // For "1::2", ts holds one group, which lands in words[7].
                words[8 - ts.length + i] = i1;
            }
        }
        return words;

    }

    @Override
    public boolean contains(String address) {

        int[] addrWords = parseAddress(address);
        int fullWords = prefixLength / 16;
        int[] start = firstAddress();
        int[] end = lastAddress();

        for (int j = 0; j < fullWords; j++) {

            if (addrWords[j] != this.address[j]) {

                return false;
            }
        }

        // a /128 prefix has no partial word left to compare
        if (fullWords == 8) {
            return true;
        }

        // For /56, fullWords is 3 and the mask is 0x00FF, so with a stored word of 0xab12 any word
        // from 0xab00 to 0xabff matches; on a 16-bit boundary the whole range 0 to 0xFFFF matches.
        int a = addrWords[fullWords];

        return a>=start[fullWords] && a<=end[fullWords];
    }

    public int[] lastAddress() {

        int[] wordsLast = new int[8];
        int fullWords = prefixLength / 16;
        int nextBits = prefixLength % 16;
        int mask = 0xFFFF >> nextBits;

        int len = fullWords + 1;
        // At /128, len is 9, so the copy is capped at eight words and the fill loop never runs.
        System.arraycopy(address, 0, wordsLast, 0, Math.min(len, 8));

        if (fullWords < 8) {
            wordsLast[fullWords] = wordsLast[fullWords] | mask;
        }


        for (int i = len; i < 8; i++) {

            wordsLast[i] = 0xFFFF;
        }

        return wordsLast;
    }

    public int[] firstAddress() {

        int[] wordsFirst = new int[8];

        int fullWords = prefixLength / 16;
        int nextBits = prefixLength % 16;
        int mask = 0xFFFF >> nextBits;
        System.arraycopy(address, 0, wordsFirst, 0, Math.min(fullWords + 1, 8));

        if (fullWords < 8) {
            wordsFirst[fullWords] = wordsFirst[fullWords] & ~mask;
        }

        return wordsFirst;
    }

    @Override
    public final String toString() {
        String cidrNotation = formatAddress(address) + "/" + prefixLength;
        String f = formatAddress(firstAddress());
        String l = formatAddress(lastAddress());
        // BigInteger is needed because /0 gives 2^128, which is beyond a long; /120 gives 256.
        String help = new BigInteger("2").pow(128 - prefixLength).toString();

        return "CIDR-Notation:\t[" +

                cidrNotation +

                "]\nFirst Address:\t[" +

                f +

                "]\nLast Address:\t[" +

                l +
                "]\n# Addresses:\t[" +

                help +

                "]\n";
    }
}
