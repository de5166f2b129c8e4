package u4;

/**
 * Stand-in under the decompiler's name u4.c_2: the provider interface of Google's datatransport
 * runtime (its own copy of javax.inject.Provider; the library is not served by Maven Central).
 * h() is get().
 */
public interface c_2<T> {
    T h();
}
