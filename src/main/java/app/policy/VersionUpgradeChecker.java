/*
 * Tracks the installed version by keeping a "name+code" string under the upgraded_version
 * preference key, and rewrites that string whenever the check marks it as changed.
 */
package app.policy;

import android.content.Context;
import android.content.SharedPreferences;
import app.util3.ComposeUtils;

public final class VersionUpgradeChecker {
    public final SharedPreferences prefs;
    public final Context context;

    public VersionUpgradeChecker(SharedPreferences sharedPreferences, Context context) {
        e6.j_2.f(sharedPreferences, "prefs");
        e6.j_2.f(context, "context");
        this.prefs = sharedPreferences;
        this.context = context;
    }

    public final boolean recordVersionChange() {
        Context context = this.context;
        // A version name N and code C give "N+C".
        String version = ComposeUtils.getVersionName(context) + "+" + ComposeUtils.getVersionCode(context);
        boolean changed = !e6.j_2.a(this.prefs.getString("upgraded_version", ""), version);
        if (changed) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a second call in the same process already sees the new string.
            this.prefs.edit().putString("upgraded_version", version).apply();
        }
        return changed;
    }
}
