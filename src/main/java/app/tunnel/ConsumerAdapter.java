/*
 * Lets one Consumer class stand in for three callbacks, chosen by the adapter code. Code 0 passes
 * the value to a SocketOpenHandler target, code 1 hands a boolean-array target and a Map value to
 * ThreadSafeCookieStore.j, and any other code reports an int value to a ProgressListener.
 */
package app.tunnel;

import progress.ProgressListener;

import java.util.Map;
import java.util.function.Consumer;

import cookies.ThreadSafeCookieStore;

public final class ConsumerAdapter implements Consumer {

    public final int adapter;
    public final Object target;

    public ConsumerAdapter(int adapter, Object target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        int source=0;
        switch(adapter){
            case 0://SocketOpenHandler
                ((SocketOpenHandler) target).invoke(t);
                break;
            case 1://CookieHandler
                ThreadSafeCookieStore.j((boolean[])target, (Map)t);
                break;
            default: //ProgressHandler
                // The value must be a boxed Integer; anything else throws ClassCastException, and
                // a null value throws NullPointerException on unboxing.
                source = (int)t;
                ((ProgressListener)target).onProgress(source);
                break;
        }
    }

}
