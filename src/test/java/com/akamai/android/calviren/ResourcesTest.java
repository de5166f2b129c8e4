/*
 * Compares the generated R constant with the literal id the code uses, checks that looking the
 * string up by either id gives the same text, and opens the raw resource by its literal id. The
 * first read() must return a byte above zero, so an empty resource, where read() gives -1, fails
 * the test.
 */
package com.akamai.android.calviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that the code names by number resolve, from the package that aapt2 made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void numberedIdsResolveToTheirResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2131755300, R.string.notification_channel_name);
        assertEquals(context.getString(R.string.notification_channel_name), context.getString(2131755300));
        assertTrue(context.getResources().openRawResource(2131689473).read() > 0);
    }
}
