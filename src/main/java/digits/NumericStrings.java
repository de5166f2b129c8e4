package digits;

import A.V_2;

import m6.k;

public abstract class NumericStrings {
    /**
     * Entries are 10^0 through 10^9, the largest powers of ten that fit in an int.
     */
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static final boolean isDigit(char c) {
        // ':' is the character right after '9', so only '0' through '9' pass.
        return '0' <= c && c < ':';
    }


    // Drops surplus zeros after the sign so that ten characters remain before the first '-' after it.
    public static final String normalizeNumber(int maxPrefixZerosBeforeReorder, String ss) {

        CharSequence string;

        // Inputs shorter than maxPrefixZerosBeforeReorder + 12 are returned unchanged.
        if (ss.length() < maxPrefixZerosBeforeReorder + 12 || !k.A0("+-", ss.charAt(0))) {
            return ss;
        }

        int dashPos = k.F0(ss, '-', 1, 4);
        if (dashPos < 12) {
            return ss;
        }


        {//skip zeros


            int zeroStartPos = 0;
            while (true) {
                int next = zeroStartPos + 1;

                if (ss.charAt(next) != '0') {

                    break;
                }
                zeroStartPos = next;
            }

            // Trimming may only drop zeros; when more than ten characters follow the zero run
            // before the dash, the input is kept as is.
            if ((dashPos - zeroStartPos) >= 12) {
                return ss;
            }
        }
        {//remove the zeros between the sign and the last ten characters before the dash


            // Example: sign at 0, zeros at 1..3, dash at 14 gives idxStart 4, so indices 1..3 are
            // dropped and ten characters remain.
            int idxStart = dashPos - 10;
            if (idxStart < 1) {
                throw new IndexOutOfBoundsException(V_2.g("End index (", idxStart, ") is less than start index (1)."));
            }

            if (idxStart == 1) {
                string = ss.subSequence(0, ss.length());
            } else {
                // Capacity is the length minus the idxStart - 1 dropped characters.
                StringBuilder sb = new StringBuilder(ss.length() - (dashPos - 11));
                sb.append(ss, 0, 1);         //keep the sign
                sb.append(ss, idxStart, ss.length());

                string = sb;
            }


        }

        return string.toString();

    }
}
