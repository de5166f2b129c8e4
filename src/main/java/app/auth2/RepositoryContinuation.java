/*
 * Continuation for PacketTuple.load, with the owner fixed at construction. invokeSuspend saves the
 * resumed value in result before calling load again.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.packet.PacketTuple;

import app.etp2.EtpDnsAuthenticationToken;

public final class RepositoryContinuation extends ContinuationImpl {
    public PacketTuple repository;
    public EtpDnsAuthenticationToken state;
    public boolean started;
    public Object result;
    public int label;
    public final PacketTuple owner;

    public RepositoryContinuation(PacketTuple owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.label |= 0x80000000;
        // load is re-entered with fixed false and null arguments, so the repository, state and
        // started values exist only in this object's fields.
        return this.owner.load(false, null, this);
    }
}
