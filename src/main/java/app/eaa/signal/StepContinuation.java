package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for AgentSmithUploader.sendFilesToAgentSmith2; name, target, files, reason and
 * cause keep values across suspensions.
 */
public final class StepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AgentSmithUploader owner;
    public String name;
    public String target;
    public Object files;
    public Object reason;
    public Object cause;

    public StepContinuation(AgentSmithUploader agentsmithuploader, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = agentsmithuploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Re-entry passes null arguments, so values needed later must stay in these fields.
        label |= 0x80000000;
        return owner.sendFilesToAgentSmith2(null, null, this);
    }
}
