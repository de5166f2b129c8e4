package O;

/**
 * Stand-in under the decompiler's name: the type R8 gave DataStore OkioStorage's producePath lambda
 * (a Function0 that gives the okio Path), as the copy in v1/ declares it.
 */
public interface h1_2 extends d6.a_2 {
}
