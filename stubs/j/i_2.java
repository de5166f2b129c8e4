package j;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stand-in under the decompiler's name j.i_2: androidx.appcompat.app.AppCompatActivity (a real
 * subclass of it), whose getDelegate R8 renamed to n. n() hands on to getDelegate().
 */
public class i_2 extends AppCompatActivity {
    /** AppCompatActivity.getDelegate(). */
    public AppCompatDelegate n() {
        return getDelegate();
    }
}
