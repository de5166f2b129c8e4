package t4;

/**
 * Stand-in under the decompiler's name t4.j_2: the event store of Google's datatransport runtime
 * (not served by Maven Central), which a work scheduler is built over. No file calls a member.
 */
public interface j_2 {
}
