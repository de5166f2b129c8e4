package R4;

/**
 * Stand-in under the decompiler's name R4.k: the Runnable that androidx.core's provider
 * RequestExecutor posts to deliver a result (R8 merged several small runnables under this name;
 * kind 4 is that delivery). run hands the result to the consumer.
 */
public final class k implements Runnable {
    public final int kind;
    public final j1.f_2 consumer;
    public final Object result;

    public k(int kind, j1.f_2 consumer, Object result, boolean unused) {
        this.kind = kind;
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
