package v7;

/**
 * Stand-in under the decompiler's name v7.b_2: a retrofit2 Converter.Factory that R8 merged with
 * others (the int is the merged class's id; the files add b_2(2) to a Retrofit's converter
 * factories). Which factory id 2 was is not known from the files (it may be Retrofit's scalars
 * converter, which the pom does not have); so this is the real Converter.Factory base, which
 * converts no type and leaves every type to the Retrofit's other converters.
 */
public final class b_2 extends retrofit2.Converter.Factory {
    public b_2(int mergedClassId) {
    }
}
