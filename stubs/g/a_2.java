/**
 * Stand-in under the decompiler's name: androidx.activity.result.ActivityResult, seen through this
 * wrapper: e is its data intent (getData()).
 */
package g;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    public final ActivityResult result;
    /** {@code getData()}. */
    public final Intent e;

    public a_2(ActivityResult result) {
        this.result = result;
        this.e = result.getData();
    }
}
