package t4;

/**
 * Stand-in under the decompiler's name t4.d_2: the scheduler configuration of Google's
 * datatransport runtime (not served by Maven Central). No file calls a member.
 */
public class d_2 {
}
