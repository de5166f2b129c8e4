package Z3;

/**
 * Stand-in under the decompiler's name Z3.c_2: com.google.android.datatransport.Priority (not served
 * by Maven Central), the priority of a transport context.
 */
public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
