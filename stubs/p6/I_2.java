package p6;

/**
 * Stand-in under the decompiler's name p6.I_2: kotlinx.coroutines.Dispatchers, whose IO and
 * Default dispatchers the files read as the static fields b and a. The fields hold adapters
 * (w6.c_2, w6.d_2) that hand every dispatch on to the real Dispatchers.IO and Dispatchers.Default.
 */
public final class I_2 {
    private I_2() {
    }

    /** Dispatchers.Default. */
    public static final w6.d_2 a = new w6.d_2();

    /** Dispatchers.IO. */
    public static final w6.c_2 b = new w6.c_2();
}
