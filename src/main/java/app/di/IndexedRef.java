package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.auth2.SyncPolicyDocument;
import app.auth2.ValidateAuthUseCase;

import com.akamai.android.calviren.core.sync.workers.EtpContractSynWorker;
import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker;
import com.akamai.android.calviren.core.sync.workers.PolicyDocumentSyncWorker;
import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker;
import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker;
import com.akamai.android.calviren.core.sync.workers.SyncEtpConfigsWorker;
import com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker;

import kotlinx.coroutines.Dispatchers;

/**
 * Pairs a factory with an int index. The constructor takes them in the reverse order of the
 * fields.
 *
 * It is the assisted factory of one @HiltWorker worker (R8 merged the seven generated factories
 * into this class): ProviderFactory hands out one per worker, at ids 15, 19, 24, 26, 29, 41 and
 * 45, as indices 0 to 6 in the order of the workers' names. WorkManager supplies the context and
 * the parameters of each run; the other constructor arguments come from the component that the
 * switching provider belongs to, and the workers' dispatcher is the IO dispatcher.
 */
public final class IndexedRef implements WorkerAssistedFactory<ListenableWorker> {
    public final int index;
    public final ProviderFactory value;

    public IndexedRef(ProviderFactory providerFactory, int i) {
        this.index = i;
        this.value = providerFactory;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParams) {
        AppComponent component = this.value.container;
        switch (this.index) {
            case 0:
                return new EtpContractSynWorker(component.ucsRepository(), context, workerParams, Dispatchers.getIO());
            case 1:
                return component.launchVpnServiceWorker(context, workerParams);
            case 2:
                return new LogsCleanUpWorker(component.cleanUpLogFiles(), context, workerParams, Dispatchers.getIO());
            case 3:
                return new PolicyDocumentSyncWorker((SyncPolicyDocument) component.syncPolicyDocumentProvider.get(), context, workerParams, Dispatchers.getIO());
            case 4:
                return new SendDevicePostureSignalWorker(component.authStateRepository(), component.devicePostureProvider(),
                        (ValidateAuthUseCase) component.binding28.get(), component.sendDevicePostureSignal(),
                        component.refreshDiscoveryDocument(), component.validateEpmsCertificate(), context, workerParams,
                        Dispatchers.getIO());
            case 5:
                return new SendUcsInventoryWorker(AppComponent.provideInventoryRepository(component), component.validateEpmsCertificate(),
                        context, workerParams, Dispatchers.getIO());
            case 6:
                return new SyncEtpConfigsWorker(component.syncEtpConfigs(), context, workerParams, Dispatchers.getIO());
            default:
                throw new AssertionError(this.index);
        }
    }
}
