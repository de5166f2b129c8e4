package app.di;

import com.akamai.android.calviren.EaaApplication;

/**
 * EaaApplication's injector (Hilt's generated EaaApplication_GeneratedInjector), which the
 * application component implements.
 */
public interface IpPacket {
    /** Sets the application's injected fields from the component. */
    void injectEaaApplication(EaaApplication application);
}
