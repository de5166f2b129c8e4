/*
 * Groups a TokenHelper, SharedPreferences and a Context into one object; prefs and context are
 * passed to e6.j_2.f together with their names before they are stored, but the TokenHelper is not.
 */
package app.policy;

import android.content.Context;
import android.content.SharedPreferences;
import app.vpn.TokenHelper;

public final class SettingsHolder {
    public final TokenHelper source;
    public final SharedPreferences prefs;
    public final Context context;

    public SettingsHolder(TokenHelper tokenHelper, SharedPreferences sharedPreferences, Context context) {
        e6.j_2.f(sharedPreferences, "prefs");
        e6.j_2.f(context, "context");
        this.source = tokenHelper;
        this.prefs = sharedPreferences;
        this.context = context;
    }
}
