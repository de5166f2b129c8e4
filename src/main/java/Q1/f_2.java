package Q1;

import androidx.lifecycle.y_2;

/**
 * Extends y_2 and adds b(), which yields the e_2 instance.
 */
public interface f_2 extends y_2 {
    e_2 b();
}
