/*
 * A LifecycleOwner that also hands out an e_2 instance through b().
 */
package Q1;

import androidx.lifecycle.LifecycleOwner;

public interface f_2 extends LifecycleOwner {
    e_2 b();
}
