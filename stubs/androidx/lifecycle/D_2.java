package androidx.lifecycle;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.MutableLiveData, whose postValue the
 * files call as a. It is a real MutableLiveData.
 */
public class D_2 extends MutableLiveData<Object> {
    public D_2() {
        super();
    }

    public D_2(Object value) {
        super(value);
    }

    /** postValue. */
    public final void a(Object value) {
        postValue(value);
    }
}
