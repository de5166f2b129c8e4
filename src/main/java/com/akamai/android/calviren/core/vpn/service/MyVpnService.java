/*
 * Runs the device VPN. A connect start launches EtpModeController, and startVpn builds the tunnel
 * interface, may start the local HttpProxy and submits long-running packet tasks to a fixed thread
 * pool sized to the DNS mode. startVpn also creates the tunnel descriptor, the selector with its
 * lock and four ConcurrentLinkedQueues, and every task shares them with resolvedAddresses, so the
 * start* helpers only work after it. Each submitted Future is kept by name in threadFutures.
 * stopVpn stops the packet threads, closes the shared resources, empties the queues and cancels
 * those futures, while onCreate and onDestroy register and remove the callbacks.
 */
package com.akamai.android.calviren.core.vpn.service;

import textutil.Strings;

import app.eaa.signal.SyntheticIpRepository;
import app.eaa.signal.PolicyStore;
import app.eaa.signal.KeyStore2;

import app.etp.PolicyRepository;
import app.etp.EtpConfigRepository;
import app.etp.DotRepository;

import app.tunnel.ServiceFactory;

import app.activation2.WorkScheduler;
import app.activation2.ConfigProvider;
import app.activation2.ThreatProtectionManager;
import app.activation2.VpnMonitor;
import app.activation2.DotDao;
import app.activation2.DatabaseRepository;
import app.activation2.DatabaseDao;
import app.activation2.DeviceActivator;
import app.activation2.DatabaseHolder;

import components.CoroutineOwner;

import kotlin.Lazy;

import app.auth2.ValidateAuthUseCase;
import app.auth2.SessionRunner;
import app.auth2.TryToActivateEpmsCertificateIfNotUseCase;
import app.auth2.ServerListLoader;

import collectionutil.ListUtils;
import collectionutil.EmptyLists;
import collectionutil.CollectionUtilsKt;

import activationstate.Builders;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase;

import app.hostnames.HostnameSyncer;
import app.hostnames.SessionManager;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import app.dot.PacketWriter;
import app.dot.TcpInputReader;
import app.dot.UdpAnswerReceiver;
import app.dot.UdpOutputTask;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;
import coroutines.DiagnosticsProvider;
import coroutines.ServiceJob;

import app.vpn3.EtpModeController;
import app.vpn3.UnprotectedStateReporter;
import app.vpn3.ComponentProvider;
import app.vpn3.DeviceStateReceiver;
import app.vpn3.VpnServiceAction;
import app.vpn3.VpnIssueHandler;
import app.vpn3.VpnEventHandler;
import app.vpn3.DnsTransportStarter;
import app.vpn3.ForegroundNotificationTask;
import app.vpn3.LoginSessionTask;
import app.vpn3.SettingsLoadTask;
import app.vpn3.PostNotificationContinuation;
import app.vpn3.SessionExpiredContinuation;
import app.vpn3.JobCancelTask;

import flows.ChannelFlow;
import flows.Channel2;
import flows.ChannelFactory;
import flows.ChannelConsumer;
import flows.FlowCollector2;

import app.proxy.ClientPacketWriter;
import app.proxy.HttpProxy;
import app.proxy.ElveTixTlsWriter;

import calviren.support.ZtHelpers;

import tunnelio.DataStore;
import tunnelio.TunnelRunnable;

import app.vpn.VpnTunnelEstablisher;
import app.vpn.TokenHelper;

import app.di.AppComponent;
import app.di.StorageHolder;

import app.dns2.GlobalState;
import app.dns2.RequestQueue;

import app.util3.ComposeUtils;
import app.util2.AppUtilsKt;

import app.etp2.DotMode;
import app.etp2.DotResponse;
import app.etp2.EtpConfig;
import app.etp2.DnsErrorCode;

import app.ztc.model.DnsProtocol;

import app.tunnel2.TunnelEndpoint;
import app.tunnel2.TunnelConfiguration;

import app.dns.DnsUdpWorker;

import app.network.RemediationResponseParser;

import app.network2.ConnectionHolder;
import app.network2.PacketRouter;

import app.proxy2.VpnServiceHolder;

import appsettings.SettingsRepository;

import inventory.InventoryRepository;

import repository.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import netstate.NetworkStateMonitor;

import probe.ReachabilityProbeTask;

import tunneltask.TunnelTask;

import app.dns2.DnsRotator;

import componentholder.LazyComponent;

import dnscache.DnsCache;

import dispatchers.IoDispatcher;

import preconditions.LifecycleHelper;

import constraints.ConnectivityCallback;

import app.time.DateTimeProvider;
import app.resources.ResourcesProvider;

import accesslog.AccessLog;
import app.hostnames.EtpBlockedResourceLogger;
import app.network.ResponseDecoder;
import app.tunnel2.TunnelEndpointsRepository;
import com.akamai.android.calviren.core.database.EaaDatabase;
import common.LogEaaRemediationResponse;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.serialization.json.Json;

import static logging.LogTags.log;

/**
 * As a VpnService it receives onRevoke and supplies the Builder that startVpn hands to the tunnel
 * establisher, and getComponent is the CoroutineOwner hook through which initializeDependencies
 * reaches the dependency graph.
 */
public final class MyVpnService extends VpnService implements CoroutineOwner {

    public SessionRunner logger;
    public HostnameSyncer fileLogger;
    public SyntheticIpRepository swgIpRepository;
    public KeyStore2 keyStore;
    public SettingsRepository appMetrics;
    public DatabaseRepository databaseRepository;
    public PolicyStore settings;
    public String pendingAction;
    public DotDao sessionRepository;
    public ValidateAuthUseCase configStore;
    public Thread readerThread;
    public Thread writerThread;

    public DnsCache dnsCache;
    /**
     * Built lazily on first getValue, and used only to schedule the reachability probe in
     * startDotServer. stopVpn(false) shuts it down, and after that it rejects new schedules, so it
     * is only stopped together with the whole service.
     */
    public final Lazy scheduledExecutor = ZtHelpers.lazy(new ServiceFactory(13));
    /**
     * Answer queue passed to the UDP output task, TcpInputReader, UdpAnswerReceiver and the tunnel
     * runnable. It stays null until startVpn creates it, which is why each user checks it with
     * checkNotNull before handing it on.
     */
    public ConcurrentLinkedQueue udpQueue;

    public IoDispatcher diagnostics;
    public DataStore vpnThreadManager;
    public AppContextHolder eventDispatcher;

    /**
     * Device-to-network queues for the DoT and DoU paths. startVpn creates both on each start and
     * hands them to the tunnel runnable, the proxy config and the DoT/DoU tasks; stopVpn only
     * clears them and leaves them in place.
     */
    public ConcurrentLinkedQueue deviceToNetworkDoTQueue;
    public ConcurrentLinkedQueue deviceToNetworkDoUQueue;
    /**
     * Input queue drained by DnsUdpWorker in startUdpThreads and also handed to the tunnel
     * runnable, so the two stay connected through it.
     */
    public ConcurrentLinkedQueue udpInputQueue;

    /**
     * onCreate collects ioFlow with PostNotificationContinuation on the main scope, so whatever is
     * sent into ioChannel drives that continuation for as long as the scope lives.
     */
    public final Channel2 ioChannel = ChannelFactory.create(1, 0, 6);
    public final ChannelFlow ioFlow = new ChannelFlow(ioChannel);
    public TryToActivateEpmsCertificateIfNotUseCase statusReporter;
    public ServerListLoader loggerProvider;
    public NetworkStateMonitor networkStateMonitor;
    public HostnameSyncer remediationParser;
    /**
     * A value of zero or less turns the probe schedule off in startDotServer. For example, 30
     * schedules the first probe 30 s after start and each later one 30 s after the previous run
     * ends.
     */
    public long reachabilityIntervalSeconds;
    public AppContextHolder dispatcher;

    public ConnectivityCallback networkCallback;
    public ConfigProvider etpCasTokenRepository;
    public DotDao etpIssueRepository;
    /**
     * Guard that makes initializeDependencies do its wiring once per service instance, even when
     * it is called again.
     */
    public boolean initialized;
    public VpnMonitor connectionStore;
    public static final int DEFAULT_ZERO = 0;

    /**
     * Volatile so that the double-checked creation in getComponent makes a fully built
     * LazyComponent visible to other threads without each read taking the lock.
     */
    public volatile LazyComponent lazyComponent;
    public final Lazy mainCoroutineScope;
    public InventoryRepository tunnelConfig;
    /**
     * Shared, thread-safe address map handed to the DoT, DoU and UDP tasks. It lives as long as
     * the service and is only emptied by stopVpn.
     */
    public final ConcurrentHashMap resolvedAddresses = new ConcurrentHashMap<>();
    public DatabaseHolder vpnStateProvider;
    public ThreatProtectionManager dateTimeLogger;

    public final Lazy backgroundScope;
    /**
     * onCreate turns backgroundFlow into a consumer and collects it with
     * SessionExpiredContinuation on the main scope.
     */
    public final Channel2 backgroundChannel;
    public final ChannelFlow backgroundFlow;
    public DeviceStateReceiver userPresentReceiver;
    /**
     * Root job of the service: built with no parent, cancelled only through its own holders such
     * as NetworkLossHandler via getVpnJob.
     */
    public final ServiceJob mainScope;

    /**
     * Monitor used only by getComponent to create the component once.
     */
    public final Object lock = new Object();
    public DnsRotator dnsResolver;
    public ElveTixTlsWriter packetWriterTask;
    public DataStore vpnIoManager;

    public VpnTunnelEstablisher vpnInterfaceBuilder;

    /**
     * Name-to-Future map of every task the start* methods submit, kept in submission order.
     * stopVpn cancels the futures in that order and then empties the map. A second put under the
     * same name replaces the earlier future in the map.
     */
    public final LinkedHashMap threadFutures = new LinkedHashMap<>();
    public PolicyRepository tunnelRepository;
    public ExecutorService executorService;
    public EtpConfigRepository licenseRepository;
    /**
     * Set by establishTunnel in startVpn and closed and nulled in stopVpn. The DoT, DoU and tunnel
     * starters read its file descriptor, so they need it to be non-null.
     */
    public ParcelFileDescriptor tunnelDescriptor;
    /**
     * The selector and its lock are created together in startVpn and shared by the two UDP tasks,
     * which take the lock around selector use.
     */
    public Selector selector;
    public ReentrantLock selectorLock;
    public List<String> pendingRoutes = EmptyLists.EMPTY;
    public DataStore threadManager;
    public DeviceActivator dnsRepository;
    public DotRepository etpDotRepository;
    public ClientPacketWriter channelReader;
    public SessionManager sessionManager;

    /**
     * Builds the root job and the background channel right away. The two scopes are lazy, so
     * neither is created until first use; onCreate is the first to use the main scope.
     */
    public MyVpnService() {
        ServiceJob job = new ServiceJob(true);
        job.initParent(null);
        mainScope = job;
        backgroundChannel = ChannelFactory.create(1, 0, 6);
        backgroundFlow = new ChannelFlow(backgroundChannel);
        mainCoroutineScope = ZtHelpers.lazy(new VpnServiceAction(this, 2));
        backgroundScope = ZtHelpers.lazy(new VpnServiceAction(this, 3));
    }

    /** Starts the service with the "connect" command, as a foreground service. */
    public static void startVpnService(Context context) {
        // startForegroundService obliges the started service to call startForeground shortly
        // after, as Android requires for services started this way.
        Intent intent = new Intent(context, MyVpnService.class);
        intent.setAction("connect");
        context.startForegroundService(intent);
    }

    // The names the Kotlin loaders and callbacks read the service's repositories and scope under.
    public final CoroutineScope getServiceScope() {
        // Same instance as getMainCoroutineScope, so work launched under either name is cancelled
        // together.
        return getMainCoroutineScope();
    }

    public final SettingsRepository getSettingsRepository() {
        return appMetrics;
    }

    public final EtpConfigRepository getEtpConfigRepository() {
        return licenseRepository;
    }

    public final PolicyRepository getEtpPolicyRepository() {
        return tunnelRepository;
    }

    public final KeyStore2 getTunnelTokensRepository() {
        return keyStore;
    }

    public final DatabaseHolder getDnsTransportProtocolRepository() {
        return vpnStateProvider;
    }

    public final NetworkStateMonitor getNetworkMonitor() {
        return networkStateMonitor;
    }

    public final InventoryRepository getAppInfoRepository() {
        return tunnelConfig;
    }

    /** The source of the ETP state (its settings' etpState) that EtpModeController follows. */
    public final app.settings.SettingsRepository getEtpStateRepository() {
        // Casts the settings repository bound in initializeDependencies. This throws
        // ClassCastException if that object is not also of this type; null passes through.
        return (app.settings.SettingsRepository) appMetrics;
    }

    // What the callbacks (VpnEventHandler, VpnIssueHandler) and the Kotlin tasks further read from
    // the service; initializeDependencies builds them from the component's database and Json.
    public final MutableSharedFlow alertFlow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    public final MutableSharedFlow messageFlow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    public LogEaaRemediationResponse logEaaRemediationResponse;
    public EtpBlockedResourceLogger logEtpBlockedResource;
    public AccessLog accessLog;
    public TunnelEndpointsRepository tunnelEndpoints;
    public notifications.Notifier notifier;
    /** The app-state repository whose state VpnServiceAction 3 wraps (backgroundScope); the component binds none yet. */
    public repository.DataStore appStateRepository;
    /** The remote-access hostnames (synthetic_ip_addresses) that EtpStateLoader hands to the packet loop. */
    public app.hostnames.HostnamesRepository hostnamesRepository;

    public final app.hostnames.HostnamesRepository getHostnamesRepository() {
        return hostnamesRepository;
    }

    /** The access log AccessLogWriter appends a tunnel's result to. */
    public final AccessLog getLog() {
        return accessLog;
    }

    /** The walled-garden (lockdown) flag's repository over global_variables (databaseRepository). */
    public final DatabaseRepository getLockdownModeRepository() {
        return databaseRepository;
    }

    public final TunnelEndpointsRepository getTunnelEndpointsRepository() {
        return tunnelEndpoints;
    }

    /** Whether the VPN runs, as NetworkLossHandler reads it before a reset. */
    public static final app.service3.VpnStatus serviceState = app.service3.VpnStatus.INSTANCE;

    /** The service's job (mainScope), which NetworkLossHandler cancels once the VPN is reset. */
    public final ServiceJob getVpnJob() {
        return mainScope;
    }

    /** The launcher of the VPN start work (eventDispatcher), which NetworkLossHandler enqueues after a reset. */
    public final AppContextHolder getLaunchVpnServiceWork() {
        return eventDispatcher;
    }

    /** A DNS issue reported by the packet path: the service goes unprotected with it (reportStatus). */
    public final void reportIssue(DnsErrorCode errorCode, String host) {
        // Same path as reportStatus, so a report made after the main scope is no longer active is
        // dropped.
        reportStatus(errorCode, host);
    }

    public final CoroutineScope getMainCoroutineScope() {
        // The first call builds the scope through the lazy holder; later calls return the same
        // scope.
        return (CoroutineScope) this.mainCoroutineScope.getValue();
    }

    public final DotRepository getEtpDotRepository() {
        // Before initializeDependencies sets this field, the call throws Kotlin's
        // UninitializedPropertyAccessException instead of returning null.
        DotRepository repository = this.etpDotRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etpDotRepository");
            throw null;
        } else {
            return repository;
        }
    }

    @Override
    public final Object getComponent() {
        // Double-checked creation: the unlocked check skips the monitor once the component exists,
        // and the second check inside the lock keeps two racing threads from both building one.
        if (this.lazyComponent == null) {

            synchronized (lock) {
                if (this.lazyComponent == null) {
                    this.lazyComponent = new LazyComponent(this);
                }

            }
        }
        // get is called outside the lock on each call, so any caching beyond the one LazyComponent
        // instance is left to LazyComponent.
        return this.lazyComponent.get();
    }

    public final void startDotServer() {
        // Runs only when a DoT response is held and its answers list is either absent or
        // non-empty. An empty answers list, like a missing response, falls through to the log
        // line, and no tasks are submitted.
        if (GlobalState.instance.connectionType != null) {
            DotResponse dotResponse = GlobalState.instance.connectionType;
            List answers;
            if (dotResponse == null || (answers = dotResponse.answers) == null || !answers.isEmpty()) {
                // Each call makes a new DnsRotator on the main scope and replaces the field. The
                // probe, TcpInputReader and PacketWriter below all get this same new instance.
                this.dnsResolver = new DnsRotator(this.getMainCoroutineScope(), this.getEtpDotRepository());
                ConcurrentLinkedQueue dotQueue = deviceToNetworkDoTQueue;
                Intrinsics.checkNotNull(dotQueue);
                CoroutineScope scope = this.getMainCoroutineScope();
                DnsRotator resolver = this.dnsResolver;
                Intrinsics.checkNotNull(resolver);

                // The probe is built even when the interval disables scheduling, because
                // TcpInputReader also receives it.
                ReachabilityProbeTask reachabilityRunnable = new ReachabilityProbeTask(dotQueue, scope, resolver);
                if (reachabilityIntervalSeconds > 0) {
                    Object executorValue = scheduledExecutor.getValue();
                    Intrinsics.checkNotNullExpressionValue(executorValue, "getValue(...)");
                    ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) executorValue;
                    // Fixed delay, not fixed rate: a slow probe pushes the next run back rather
                    // than stacking runs. The initial delay equals the interval, so no probe runs
                    // at start.
                    ScheduledFuture scheduledFuture = scheduledExecutorService.scheduleWithFixedDelay(reachabilityRunnable, reachabilityIntervalSeconds, reachabilityIntervalSeconds, TimeUnit.SECONDS);
                    if (scheduledFuture != null) {
                        this.threadFutures.put("ReachabilityProbe", scheduledFuture);
                    }
                }

                // With no pool nothing is submitted. startVpn always creates the pool before
                // calling this method.
                if (executorService != null) {
                    ParcelFileDescriptor descriptor = this.tunnelDescriptor;
                    Intrinsics.checkNotNull(descriptor);
                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    // The reader writes answers straight back into the tunnel through this stream
                    // on the tunnel's file descriptor, so tunnelDescriptor must already be set by
                    // startVpn.
                    FileOutputStream outputStream = new FileOutputStream(fileDescriptor);
                    ConcurrentLinkedQueue douQueue = deviceToNetworkDoUQueue;
                    Intrinsics.checkNotNull(douQueue);
                    ConcurrentLinkedQueue answerQueue = udpQueue;
                    Intrinsics.checkNotNull(answerQueue);
                    ConcurrentHashMap addresses = resolvedAddresses;
                    DnsRotator inputResolver = dnsResolver;
                    Intrinsics.checkNotNull(inputResolver);
                    SyntheticIpRepository ipRepository = swgIpRepository;
                    if (ipRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swgIpRepository");
                        throw null;
                    }
                    // TcpInputReader works against the DoU queue, the answer queue, the address
                    // map and the rotator, and gets the probe, the IP repository, this service and
                    // several service callbacks. Its future is stored under TCPInputThread so
                    // stopVpn can cancel it.
                    Future future = executorService.submit(new TcpInputReader(outputStream, douQueue, answerQueue, addresses, new VpnServiceAction(this, 4), new VpnIssueHandler(this, 3), new VpnEventHandler(this, 6), reachabilityRunnable, new VpnEventHandler(this, 7), inputResolver, ipRepository, this, this.getMainCoroutineScope()));
                    if (future != null) {
                        this.threadFutures.put("TCPInputThread", future);
                    }
                }


                if (executorService != null) {
                    ConcurrentLinkedQueue dotOutputQueue = deviceToNetworkDoTQueue;
                    Intrinsics.checkNotNull(dotOutputQueue);
                    ConcurrentLinkedQueue douOutputQueue = deviceToNetworkDoUQueue;
                    Intrinsics.checkNotNull(douOutputQueue);
                    ConcurrentLinkedQueue answerOutputQueue = udpQueue;
                    Intrinsics.checkNotNull(answerOutputQueue);
                    ConcurrentHashMap addresses = resolvedAddresses;
                    DnsRotator outputResolver = dnsResolver;
                    Intrinsics.checkNotNull(outputResolver);
                    // PacketWriter drains the DoT queue and also receives the DoU and answer
                    // queues, the address map and the same rotator. It is stored under
                    // TCPOutputThread.
                    Future future = executorService.submit(new PacketWriter(dotOutputQueue, douOutputQueue, answerOutputQueue, addresses, this, outputResolver, new VpnEventHandler(this, 8), new VpnIssueHandler(this, 4)));
                    if (future != null) {
                        this.threadFutures.put("TCPOutputThread", future);
                    }
                }
                return;
            }
        }

        // Reached when no DoT response is held or its answers list is empty; the DoT tasks are
        // then skipped.
        AppUtilsKt.infoEtp(log, "dot ip's are null, not starting dot server");
    }

    public final void startDouServer() {
        // A missing server info does not block the DoU start; only an explicitly empty IPv4 list
        // does.
        EtpConfig serverInfo = GlobalState.instance.serverInfo;
        if (serverInfo != null) {
            List dnsV4Sets = serverInfo.dnsV4Sets;

            // For example, a dnsV4Sets of [] returns here, while a null list or a list with one
            // entry goes on to submit both DoU tasks.
            if (dnsV4Sets != null && dnsV4Sets.isEmpty()) {
                AppUtilsKt.infoEtp(log, "DoU ip's are null, not starting dou server");
                return;
            }
        }

        if (executorService != null) {
            ParcelFileDescriptor descriptor = this.tunnelDescriptor;
            Intrinsics.checkNotNull(descriptor);
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            FileOutputStream outputStream = new FileOutputStream(fileDescriptor);
            ConcurrentLinkedQueue answerQueue = udpQueue;
            Intrinsics.checkNotNull(answerQueue);
            ConcurrentHashMap addresses = resolvedAddresses;
            VpnServiceAction serviceAction = new VpnServiceAction(this, 0);
            VpnIssueHandler issueHandler = new VpnIssueHandler(this, 0);
            VpnEventHandler eventHandler = new VpnEventHandler(this, 0);
            SyntheticIpRepository ipRepository = swgIpRepository;
            if (ipRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swgIpRepository");
                throw null;
            }
            // UdpAnswerReceiver writes into the tunnel through its own output stream, fed from the
            // answer queue and the address map. It is stored under UDPInputAnswerX.
            Future future = executorService.submit(new UdpAnswerReceiver(outputStream, answerQueue, addresses, serviceAction, issueHandler, eventHandler, ipRepository, this.getMainCoroutineScope()));
            if (future != null) {
                this.threadFutures.put("UDPInputAnswerX", future);
            }
        }

        if (executorService != null) {
            ConcurrentLinkedQueue douQueue = deviceToNetworkDoUQueue;
            Intrinsics.checkNotNull(douQueue);
            // This UdpOutputTask is built over the DoU queue and the address map, unlike the
            // selector-based one in startUdpThreads. It is stored under UDPOutputAnswerX.
            Future future = executorService.submit(new UdpOutputTask(douQueue, resolvedAddresses, this));
            if (future != null) {
                this.threadFutures.put("UDPOutputAnswerX", future);
            }
        }
    }

    /**
     * Both UDP tasks always start here, whatever the DNS mode, and share one selector and one
     * lock. This is why every pool size in startVpn counts these two threads.
     */
    public final void startUdpThreads() {
        if (executorService != null) {
            ConcurrentLinkedQueue inputQueue = udpInputQueue;
            Intrinsics.checkNotNull(inputQueue);
            Selector inputSelector = selector;
            Intrinsics.checkNotNull(inputSelector);
            ReentrantLock inputLock = selectorLock;
            Intrinsics.checkNotNull(inputLock);
            Future future = executorService.submit(new DnsUdpWorker(inputQueue, inputSelector, inputLock));
            if (future != null) {
                this.threadFutures.put("UDPInput", future);
            }
        }

        if (executorService != null) {
            ConcurrentLinkedQueue outputQueue = udpQueue;
            Intrinsics.checkNotNull(outputQueue);
            Selector outputSelector = selector;
            Intrinsics.checkNotNull(outputSelector);
            ReentrantLock outputLock = selectorLock;
            Intrinsics.checkNotNull(outputLock);
            Future future = executorService.submit(new UdpOutputTask(outputQueue, outputSelector, outputLock, this));
            if (future != null) {
                this.threadFutures.put("UDPOutput", future);
            }
        }
    }

    public final void startVpnRunnable(final List dotSvgIps, final List dnsRules, List dotContractUris, ParcelFileDescriptor tunnelDescriptor, final ConnectionHolder packetWriter) {
        // Registers this service in the shared holder only when it is empty, so an earlier
        // registered instance is kept.
        VpnServiceHolder serviceHolder = VpnServiceHolder.getInstance();
        Intrinsics.checkNotNullExpressionValue(serviceHolder, "getInstance(...)");
        if (serviceHolder.vpnService == null) {
            serviceHolder.vpnService = this;
        }

        // Without a tunnel descriptor or a pool no tunnel task is submitted. vpnThreadManager must
        // be set by initializeDependencies, or the call throws.
        if (tunnelDescriptor != null && executorService != null) {
            DataStore threadManagerRef = vpnThreadManager;
            if (threadManagerRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vpnThreadManager");
                throw null;
            }
            FileDescriptor fileDescriptor = tunnelDescriptor.getFileDescriptor();
            Intrinsics.checkNotNullExpressionValue(fileDescriptor, "getFileDescriptor(...)");
            ConcurrentLinkedQueue answerQueue = udpQueue;
            Intrinsics.checkNotNull(answerQueue);
            ConcurrentLinkedQueue dotQueue = deviceToNetworkDoTQueue;
            Intrinsics.checkNotNull(dotQueue);
            ConcurrentLinkedQueue douQueue = deviceToNetworkDoUQueue;
            Intrinsics.checkNotNull(douQueue);
            ConcurrentLinkedQueue inputQueue = udpInputQueue;
            Intrinsics.checkNotNull(inputQueue);
            CoroutineScope scope = this.getMainCoroutineScope();
            Intrinsics.checkNotNullParameter(scope, "mainCoroutineScope");
            // The tunnel runnable gets the raw descriptor and all four queues, so it is the link
            // between the tunnel interface and every DNS path. The optional ConnectionHolder is
            // null when the proxy is off. It is stored under VPNRUNNABLE.
            Future future = executorService.submit(new TunnelTask(new TunnelRunnable(
                    fileDescriptor,
                    dnsRules,
                    threadManagerRef,
                    dotSvgIps,
                    packetWriter,
                    dotQueue,
                    douQueue,
                    new VpnIssueHandler(this, 2),
                    new VpnEventHandler(this, 4),
                    inputQueue,
                    dotContractUris,
                    answerQueue,
                    new VpnEventHandler(this, 2),
                    scope,
                    new VpnServiceAction(this, 1),
                    new VpnEventHandler(this, 3))));

            if (future != null) {
                this.threadFutures.put("VPNRUNNABLE", future);
            }
        }
    }

    /**
     * Binds every repository field from the app component. The initialized flag stops repeated
     * wiring, and the fields that other methods read through
     * throwUninitializedPropertyAccessException are set here.
     */
    public final void initializeDependencies() {
        if (!this.initialized) {
            this.initialized = true;
            ComponentProvider componentProvider = (ComponentProvider) this.getComponent();
            AppComponent appComponent = ((StorageHolder) componentProvider).component;
            this.settings = AppComponent.createPolicyRepository(appComponent);
            this.fileLogger = appComponent.buildPolicyStore();
            this.keyStore = (KeyStore2) appComponent.secureStorage.get();
            this.appMetrics = (SettingsRepository) appComponent.settingsRepository.get();
            this.sessionManager = appComponent.buildNetworkStatusRepository();
            this.etpCasTokenRepository = AppComponent.createDeviceStateRepository(appComponent);
            this.licenseRepository = appComponent.buildSyncDataSource();
            this.etpIssueRepository = appComponent.buildEntitlementStore();
            this.dnsRepository = appComponent.buildLocalSignalSource();
            this.etpDotRepository = appComponent.buildPolicyClient();
            this.vpnStateProvider = AppComponent.createDnsRepository(appComponent);
            this.threadManager = appComponent.buildUpdateCoordinator();
            this.tunnelRepository = appComponent.buildEtpRepository();
            this.swgIpRepository = appComponent.buildContractRepository();
            EaaInMemoryDatabase database = (EaaInMemoryDatabase) appComponent.inMemoryDatabase.get();

            // Null check
            Intrinsics.checkNotNullParameter(database, "database");
            // The lockdown repository wraps the in-memory database's global-variables DAO and runs
            // on the shared IO dispatcher. The same dispatcher is kept in diagnostics below.
            DatabaseDao dnsDao = database.globalVariablesDao();
            LifecycleHelper.checkProvided(dnsDao);
            IoDispatcher ioDispatcher = DiagnosticsProvider.instance;
            LifecycleHelper.checkProvided(ioDispatcher);
            this.databaseRepository = new DatabaseRepository(dnsDao, ioDispatcher);
            this.vpnInterfaceBuilder = new VpnTunnelEstablisher();
            this.loggerProvider = (ServerListLoader) appComponent.telemetrySink.get();
            this.networkStateMonitor = (NetworkStateMonitor) appComponent.clockSource.get();
            AppContextHolder contextHolder = AppComponent.createContextHolder(appComponent);
            this.dnsCache = new DnsCache(contextHolder);
            this.logger = (SessionRunner) appComponent.logger.get();
            DateTimeProvider ioDateTime = (DateTimeProvider) appComponent.dateTimeProvider.get();
            DataStore coordinator = appComponent.buildCoordinator();
            SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepository.get();
            PolicyStore policyStore = AppComponent.createPolicyRepository(appComponent);
            WorkScheduler syncEtpConfigsWork = AppComponent.createSyncEtpConfigsWork(appComponent);
            DnsCache syncEtpConfigsCache = new DnsCache(syncEtpConfigsWork);
            WorkScheduler devicePostureSignalWork = AppComponent.createSendDevicePostureSignalWork(appComponent);
            WorkScheduler policyDocumentSyncWork = AppComponent.createPolicyDocumentSyncWork(appComponent);
            WorkScheduler etpContractSyncWork = AppComponent.createEtpContractSyncWork(appComponent);
            // vpnIoManager bundles time, settings, policy store and the sync and posture work
            // schedulers into one object.
            this.vpnIoManager = new DataStore(ioDateTime, coordinator, settingsRepository, policyStore, syncEtpConfigsCache, devicePostureSignalWork, policyDocumentSyncWork, etpContractSyncWork);
            this.sessionRepository = appComponent.buildDeviceRepository();
            DateTimeProvider threatDateTime = (DateTimeProvider) appComponent.dateTimeProvider.get();
            ResourcesProvider threatResources = (ResourcesProvider) appComponent.routeTable.get();
            SessionRunner threatLog = (SessionRunner) appComponent.logger.get();
            // Null check
            Intrinsics.checkNotNullParameter(threatDateTime, "dateTime");
            Intrinsics.checkNotNullParameter(threatResources, "resourcesProvider");
            Intrinsics.checkNotNullParameter(threatLog, "log");
            ThreatProtectionManager threatProtectionManager = new ThreatProtectionManager();
            threatProtectionManager.setSettingsHolder(threatDateTime);
            threatProtectionManager.setStringResolver(threatResources);
            threatProtectionManager.setAuthority(threatLog);
            // The three dependencies are set through setters after construction, so each must be
            // non-null, as the checks above require.
            this.dateTimeLogger = threatProtectionManager;

            DateTimeProvider extraDateTime = (DateTimeProvider) appComponent.dateTimeProvider.get();
            ResourcesProvider extraResources = (ResourcesProvider) appComponent.routeTable.get();
            SessionRunner extraLog = (SessionRunner) appComponent.logger.get();
            // Null check
            Intrinsics.checkNotNullParameter(extraDateTime, "dateTime");
            Intrinsics.checkNotNullParameter(extraResources, "resourcesProvider");
            Intrinsics.checkNotNullParameter(extraLog, "log");

            RemediationResponseParser remediationResponseParser = (RemediationResponseParser) appComponent.registry.get();
            DateTimeProvider remediationDateTime = (DateTimeProvider) appComponent.dateTimeProvider.get();
            SessionRunner remediationLog = (SessionRunner) appComponent.logger.get();

            // Null check
            Intrinsics.checkNotNullParameter(remediationResponseParser, "remediationResponseParser");
            Intrinsics.checkNotNullParameter(remediationDateTime, "dateTime");
            Intrinsics.checkNotNullParameter(remediationLog, "log");

            HostnameSyncer hostnameSyncer = new HostnameSyncer();
            hostnameSyncer.setFirst(remediationResponseParser);
            hostnameSyncer.setSecond(remediationDateTime);
            hostnameSyncer.setThird(remediationLog);
            // Built the same way: parser, clock and log are set one after another on a fresh
            // HostnameSyncer that becomes remediationParser.
            this.remediationParser = hostnameSyncer;

            this.configStore = (ValidateAuthUseCase) appComponent.policyCache.get();
            this.dispatcher = AppComponent.createContextHolder(appComponent);
            DataStore threadCoordinator = appComponent.buildCoordinator();
            ConfigProvider casTokenRepository = AppComponent.createDeviceStateRepository(appComponent);
            DotDao issueRepository = appComponent.buildEntitlementStore();
            HostnameSyncer policyStoreSyncer = appComponent.buildPolicyStore();
            SyntheticIpRepository ipRepository = appComponent.buildContractRepository();
            KeyStore2 secureStorage = (KeyStore2) appComponent.secureStorage.get();
            // This is the DataStore later handed to the tunnel runnable in startVpnRunnable, which
            // is why that method requires it to be set.
            this.vpnThreadManager = new DataStore(threadCoordinator, casTokenRepository, issueRepository, policyStoreSyncer, ipRepository, secureStorage);
            this.connectionStore = appComponent.buildContextStore();
            this.tunnelConfig = AppComponent.createClientInfoProvider(appComponent);
            this.statusReporter = AppComponent.createSeedingManager(appComponent);
            this.eventDispatcher = appComponent.buildContextHolder();
            LifecycleHelper.checkProvided(ioDispatcher);
            this.diagnostics = ioDispatcher;

            EaaDatabase eaaDatabase = (EaaDatabase) appComponent.databaseProvider.get();
            ConfigProvider diagnosticLogDao = eaaDatabase.diagnosticLogDao();
            Json json = (Json) appComponent.jsonProvider.get();
            // The remediation logger, the blocked-resource logger and the access log all write
            // through the same diagnostic-log DAO of the persistent database. The remediation
            // response is decoded with the component's Json.
            this.logEaaRemediationResponse = new LogEaaRemediationResponse(new ResponseDecoder(json), diagnosticLogDao);
            this.logEtpBlockedResource = new EtpBlockedResourceLogger(this, logEaaRemediationResponse);
            this.accessLog = new AccessLog(diagnosticLogDao);
            this.tunnelEndpoints = new TunnelEndpointsRepository(eaaDatabase.tunnelEndpointDao(), json);
            this.hostnamesRepository = new app.hostnames.HostnamesRepository(new J2.HostnameDao(eaaDatabase.syntheticIpDao()));
            this.notifier = (notifications.Notifier) appComponent.notifierProvider.get();
            // The app state that VpnServiceAction 3 shares (the component's app-state repository).
            this.appStateRepository = appComponent.appStateRepository();
        }

        // super.onCreate runs on every call, including a repeated call where the guard skips the
        // wiring.
        super.onCreate();
    }

    public final void reportStatus(DnsErrorCode errorCode, String message) {
        // Reports only while the main scope is active, so a report made during or after teardown
        // is silently dropped.
        if (CoroutineLauncher.isActive(this.getMainCoroutineScope())) {
            CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new UnprotectedStateReporter(this, errorCode, message, null), 3);
        }
    }

    /**
     * Starts the local proxy, or reuses a running one, with the DoT and DoU queues and the
     * issue/event callbacks. It then blocks the caller until the proxy has bound a port or 5 s
     * have passed.
     */
    public final void startHttpProxy() {
        try {
            TokenHelper proxyLock = HttpProxy.sharedLock;
            ConcurrentLinkedQueue dotQueue = deviceToNetworkDoTQueue;
            Intrinsics.checkNotNull(dotQueue);
            ConcurrentLinkedQueue douQueue = deviceToNetworkDoUQueue;
            Intrinsics.checkNotNull(douQueue);
            DotDao issueRepository = etpIssueRepository;
            if (issueRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etpIssueRepository");
                throw null;
            }

            VpnIssueHandler issueHandler = new VpnIssueHandler(this, 1);
            VpnEventHandler eventHandler = new VpnEventHandler(this, 1);
            ConfigProvider casTokenRepository = this.etpCasTokenRepository;
            if (casTokenRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etpCasTokenRepository");
                throw null;
            }
            Intrinsics.checkNotNullParameter(this, "vpnService");
            Intrinsics.checkNotNullParameter(dotQueue, "deviceToNetworkDoTQueue");
            Intrinsics.checkNotNullParameter(douQueue, "deviceToNetworkDoUQueue");
            InventoryRepository proxyConfig = new InventoryRepository(0);
            proxyConfig.vpnService = this;
            proxyConfig.deviceToNetworkDoTQueue = dotQueue;
            proxyConfig.deviceToNetworkDoUQueue = douQueue;
            proxyConfig.etpIssueRepository = issueRepository;
            proxyConfig.issueHandler = issueHandler;
            proxyConfig.eventHandler = eventHandler;
            proxyConfig.etpCasTokenRepository = casTokenRepository;

            HttpProxy proxy;
            // The shared lock keeps two callers from both creating a proxy. A held instance whose
            // running flag is false is replaced by a new one.
            synchronized (proxyLock) {
                AtomicReference instanceRef = HttpProxy.instanceRef;
                proxy = (HttpProxy) instanceRef.get();
                if (proxy != null && proxy.running.get()) {
                    AppUtilsKt.debugEtp(log, "HttpProxy " + "Proxy already running on port " + proxy.localPort);
                } else {
                    proxy = new HttpProxy(proxyConfig);
                    instanceRef.set(proxy);

                    // The proxy runs on its own executor, not executorService, so it is not in
                    // threadFutures. stopVpn stops it through stopServer instead.
                    proxy.executor.submit(proxy);
                }
            }

            long startTime = System.currentTimeMillis();

            // Waits until the proxy has bound its local port
            while (proxy.localPort == -1) {
                if (System.currentTimeMillis() - startTime > 5000L) {
                    log.warn("Proxy failed to start within the timeout period");
                    return;
                }

                Thread.sleep(100L);
            }

            log.debug(Builders.concat(proxy.localPort, "Proxy started on port: "));
        } catch (Throwable throwable) {
            // Any throwable here, including InterruptedException from the sleep, is rethrown
            // unchanged without being declared by this method.
            throw sneakyThrow(throwable);
        }
    }

    public final void startVpn(List dotSvgIps, List dnsRules, List dotContractUris, boolean isDotEnabled) {
        try {
            // Marks the VPN active before any setup, so the shared state already says active while
            // the tunnel is still being built.
            GlobalState.instance.active = true;

            Context baseCtx = getBaseContext();
            Intrinsics.checkNotNullExpressionValue(baseCtx, "getBaseContext(...)");
            GlobalState.instance.appVersion = ComposeUtils.getVersionName(baseCtx);

            // Every shared queue, the selector and its lock are created fresh here. The proxy and
            // all start* helpers check these for null, so this must come first.
            selector = Selector.open();
            udpQueue = new ConcurrentLinkedQueue();
            deviceToNetworkDoUQueue = new ConcurrentLinkedQueue();
            deviceToNetworkDoTQueue = new ConcurrentLinkedQueue();
            udpInputQueue = new ConcurrentLinkedQueue();
            selectorLock = new ReentrantLock();

            // The proxy starts before the tunnel is established, because its bound port is passed
            // to establishTunnel below.
            if (GlobalState.instance.enabled) {
                startHttpProxy();

            }

            VpnTunnelEstablisher tunnelEstablisher = this.vpnInterfaceBuilder;
            if (tunnelEstablisher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vpnInterfaceBuilder");
                throw null;
            } else {
                Builder builder = new Builder();
                List routes;

                // Flattens the configurations of every endpoint into one list of rules. For
                // example, endpoints with 3 and 1 configurations give 4 route rules, and a null
                // list gives no routes.
                if (dotSvgIps != null) {
                    ArrayList configurations = new ArrayList();

                    for (TunnelEndpoint endpoint : (List<TunnelEndpoint>) dotSvgIps) {
                        ListUtils.addAll(endpoint.configuration, configurations);

                    }

                    int capacity = CollectionUtilsKt.sizeOrDefault(10, configurations);
                    ArrayList rules = new ArrayList(capacity);
                    routes = rules;
                    for (TunnelConfiguration configuration : (ArrayList<TunnelConfiguration>) configurations) {
                        rules.add(configuration.rule);
                    }
                } else {
                    routes = EmptyLists.EMPTY;
                }

                boolean proxyEnabled = GlobalState.instance.enabled;
                HttpProxy proxy = (HttpProxy) HttpProxy.instanceRef.get();
                // When no proxy instance is held, -1 is passed as the port, the same value the
                // proxy keeps before it binds.
                this.tunnelDescriptor = VpnTunnelEstablisher.establishTunnel(builder, routes, proxyEnabled, proxy != null ? proxy.localPort : -1);

                if (this.tunnelDescriptor == null) {
                    log.debug("tunnel is null");

                    // A failed establish tears down through stopVpn(false), which also stops the
                    // service.
                    this.stopVpn(false);
                } else {
                    // DoU is recorded as the transport right after the tunnel exists, before any
                    // DNS mode tasks are chosen.
                    this.updateDnsTransportProtocol2(DnsProtocol.DoU);

                    AppUtilsKt.debugEtp(log, "In startVPN DotMode: " + GlobalState.instance.state);
                    ConnectionHolder connectionHolder = null;
                    int threadCount;
                    if (isDotEnabled) {
                        // Pool sizes match the tasks submitted: 2 UDP, plus 2 DoT and/or 2 DoU,
                        // plus the tunnel runnable. This gives 5 for DoT only, 5 for DoU only, 7
                        // for both and 3 otherwise. A smaller pool would leave a later task
                        // waiting for a free thread.
                        switch (GlobalState.instance.state.ordinal()) {
                            case 1:
                                threadCount = 5;
                                executorService = Executors.newFixedThreadPool(threadCount);
                                startUdpThreads();
                                startDotServer();
                                break;
                            case 2:
                                threadCount = 5;
                                executorService = Executors.newFixedThreadPool(threadCount);
                                startUdpThreads();
                                startDouServer();
                                break;
                            case 3:
                                threadCount = 7;
                                executorService = Executors.newFixedThreadPool(threadCount);
                                startUdpThreads();
                                startDotServer();
                                startDouServer();
                                break;
                            default:
                                threadCount = 3;
                                executorService = Executors.newFixedThreadPool(threadCount);
                                startUdpThreads();
                                break;
                        }
                    } else {
                        threadCount = 3;
                        executorService = Executors.newFixedThreadPool(threadCount);
                        startUdpThreads();
                    }

                    if (GlobalState.instance.enabled) {
                        // The proxy path writes into the tunnel through a FileChannel on the same
                        // descriptor. PacketRouter holds this writer and the TLS writer for that
                        // path.
                        FileChannel channel = new FileOutputStream(tunnelDescriptor != null ? tunnelDescriptor.getFileDescriptor() : null).getChannel();
                        Intrinsics.checkNotNullExpressionValue(channel, "getChannel(...)");
                        channelReader = new ClientPacketWriter(channel);
                        PacketRouter packetRouter = PacketRouter.instance;
                        packetRouter.packetWriter = channelReader;

                        packetWriterTask = new ElveTixTlsWriter();
                        packetRouter.tlsWriter = packetWriterTask;

                        ElveTixTlsWriter writerTask = packetWriterTask;
                        writerThread = new Thread(writerTask);

                        ClientPacketWriter reader = channelReader;
                        Intrinsics.checkNotNull(reader);
                        readerThread = new Thread(reader);

                        connectionHolder = ConnectionHolder.instance;
                        // The ConnectionHolder singleton gets the same writer and is passed to the
                        // tunnel runnable. When the proxy is off, null is passed instead.
                        connectionHolder.writer = channelReader;
                        Thread writer = writerThread;
                        Intrinsics.checkNotNull(writer);
                        // Writer before reader, both on plain threads outside the pool. stopVpn
                        // stops them by flag and interrupt, not through threadFutures.
                        writer.start();

                        Thread readerRunner = readerThread;
                        Intrinsics.checkNotNull(readerRunner);
                        readerRunner.start();

                    }

                    this.startVpnRunnable(dotSvgIps, dnsRules, dotContractUris, tunnelDescriptor, connectionHolder);

                    log.debug("executer service " + executorService);
                }
            }
        } catch (Exception e) {
            // Any exception during start is only logged. Resources created before the failure are
            // left for stopVpn to release.
            log.error("error on startVPN", e);
        }
    }

    /**
     * keepServiceAlive=false also shuts both executors, stops the service and resets the shared
     * mode flags. With true, the pools and flags are kept while the tunnel, queues and tasks are
     * still torn down.
     */
    public final void stopVpn(boolean keepServiceAlive) {
        log.debug("VPN:STOP Stopping VPN service...");


        ElveTixTlsWriter writerTask = this.packetWriterTask;
        if (writerTask != null) {
            AppUtilsKt.debugEtp(log, "shutdown is called.");
            // The stop flag and the cleared buffers come before the interrupt below, so the writer
            // sees it should exit when it wakes.
            writerTask.stopped = true;
            writerTask.sessionBuffers.clear();
            writerTask.pendingSessions.clear();
        }

        ClientPacketWriter reader = this.channelReader;
        if (reader != null) {
            // The reader is stopped by clearing its running flag as well as by the interrupt
            // below.
            reader.running = false;
        }

        Thread writerThread = this.writerThread;
        if (writerThread != null) {
            writerThread.interrupt();
        }

        Thread readerThread = this.readerThread;
        if (readerThread != null) {
            readerThread.interrupt();
        }

        log.debug("VPN:STOP Packet writers shutdown");

        log.debug("VPN:STOP Cleaning up resources...");


        try {
            // Close selector
            if (selector != null) {
                Closeable[] selectorCloseables = new Closeable[]{selector};
                Closeable selectorCloseable = selectorCloseables[0];

                try {
                    // A failing close is logged and cleanup goes on, so one bad resource cannot
                    // skip the queue clearing and the descriptor close.
                    selectorCloseable.close();
                } catch (Exception e) {
                    log.error(e.toString(), e);
                }

            }
            // Only the lock reference is dropped here; startVpn creates a new selector and lock on
            // the next start.
            selectorLock = null;

            // Clear all queues and buffers
            resolvedAddresses.clear();

            if (udpQueue != null) {
                udpQueue.clear();
            }

            ConcurrentLinkedQueue byteBuffers;
            if (deviceToNetworkDoUQueue != null) {
                byteBuffers = deviceToNetworkDoUQueue;
                byteBuffers.clear();
            }

            if (deviceToNetworkDoTQueue != null) {
                byteBuffers = deviceToNetworkDoTQueue;
                byteBuffers.clear();
            }

            if (udpInputQueue != null) {
                byteBuffers = udpInputQueue;
                byteBuffers.clear();
            }

            if (udpQueue != null) {
                byteBuffers = udpQueue;
                byteBuffers.clear();
            }

            // Clears the process-wide request queue too, not just the service's own queues.
            RequestQueue.queue.clear();
            log.debug("VPN:STOP ByteBufferPool cleared");

            // Close file descriptor
            if (tunnelDescriptor != null) {
                Closeable[] descriptorCloseables = new Closeable[]{tunnelDescriptor};
                Closeable descriptorCloseable = descriptorCloseables[0];

                try {
                    // Closing the VPN interface descriptor takes the tunnel down. Nulling it
                    // afterwards makes the start* helpers refuse to run until startVpn sets a new
                    // one.
                    descriptorCloseable.close();
                } catch (Exception e) {
                    log.error(e.toString(), e);
                }

                tunnelDescriptor = null;
            }
        } catch (Exception e) {
            AppUtilsKt.errorEaaIfEnabled(log, (Throwable) e, "VPN:STOP Error during cleanup");
        }

        log.debug("VPN:STOP Cleanup complete");

        // Cancel running tasks
        Set<Map.Entry> entrySet = threadFutures.entrySet();
        for (Map.Entry entry : entrySet) {
            ((Future) entry.getValue()).cancel(true);
            log.debug("closed " + entry.getKey() + " successfully");
        }

        threadFutures.clear();

        log.debug("VPN:STOP Executors shutdown");


        // Stop the service only when it is not kept alive
        if (!keepServiceAlive) {
            Object executorValue = scheduledExecutor.getValue();
            Intrinsics.checkNotNullExpressionValue(executorValue, "getValue(...)");
            ((ScheduledExecutorService) executorValue).shutdown();


            if (executorService != null) {
                executorService.shutdown();
            }

            stopSelf();
        }

        // Requests, seen addresses and the auth token are cleared on every stop; the
        // active/enabled/paused/ready flags and the DNS mode reset only on a full stop.
        GlobalState.instance.requests.clear();
        GlobalState.instance.seenAddresses.clear();
        GlobalState.instance.authToken = null;
        if (!keepServiceAlive) {
            GlobalState.instance.active = false;
            GlobalState.instance.enabled = false;
            GlobalState.instance.paused = false;
            GlobalState.instance.ready = false;
            GlobalState.instance.state = DotMode.UNDEFINED;

        }

        // The proxy is stopped and the shared reference cleared on every stop, so the next
        // startHttpProxy always builds a new proxy.
        AtomicReference instanceRef = HttpProxy.instanceRef;
        HttpProxy proxy = (HttpProxy) instanceRef.get();
        if (proxy != null) {
            proxy.stopServer();
        }

        instanceRef.set(null);

        log.debug("VPN:STOP VPN stopped successfully");

    }

    public final void updateDnsTransportProtocol2(DnsProtocol protocol) {
        AppUtilsKt.debugEtp(log, "updateDnsTransportProtocol(protocol: " + protocol + ")");
        // As with reportStatus, the update is launched only while the main scope is active, so a
        // call after teardown is dropped.
        if (CoroutineLauncher.isActive(getMainCoroutineScope())) {
            CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new DnsTransportStarter(protocol, this, null), 3);
        }
    }

    @Override
    public final void onCreate() {
        // Dependencies are wired before any coroutine is launched, since the tasks read the
        // repositories and the launches use the lazy scope.
        initializeDependencies();
        log.debug("VPN ON CREATE CALLED");

        CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new ForegroundNotificationTask(this, null), 3);

        CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new LoginSessionTask(this, null), 3);

        CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new SettingsLoadTask(this, null), 3);

        PostNotificationContinuation postNotification = new PostNotificationContinuation(this, null);
        // Two long-lived collectors on the main scope: ioFlow feeds the post-notification step and
        // the background consumer feeds the session-expired step. Both end when the scope is
        // cancelled.
        ChannelFactory.launchIn(new FlowCollector2(this.ioFlow, postNotification, 1), getMainCoroutineScope());
        ChannelConsumer backgroundConsumer = ChannelFactory.toConsumer(backgroundFlow);
        SessionExpiredContinuation sessionExpired = new SessionExpiredContinuation(this, null);
        ChannelFactory.launchIn(new FlowCollector2(backgroundConsumer, sessionExpired, 1), getMainCoroutineScope());

        userPresentReceiver = new DeviceStateReceiver(this, 1);
        Context baseCtx = getBaseContext();
        networkCallback = new ConnectivityCallback(1, this, baseCtx);

        // Listing several transport types matches a network with any of them, so Wi-Fi or cellular
        // networks with internet capability reach the callback.
        NetworkRequest connectionTypeReq = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        ConnectivityManager connectivityManager = ComposeUtils.getConnectivityManager(this);
        ConnectivityCallback callback = networkCallback;
        Intrinsics.checkNotNull(callback);
        connectivityManager.registerNetworkCallback(connectionTypeReq, callback);
        // Both receivers registered here must be unregistered in onDestroy, where the same
        // instances are passed back.
        registerReceiver(userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        IntentFilter filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(airplaneModeReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        log.debug("VPN ON DESTROY CALLED");
        try {
            ConnectivityCallback callback = networkCallback;
            if (callback != null) {
                // Get connectivity manager and unregister using the saved instance.
                Context baseCtx = getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseCtx, "getBaseContext(...)");
                ConnectivityManager cm = ComposeUtils.getConnectivityManager(baseCtx);
                cm.unregisterNetworkCallback(callback);

                this.networkCallback = null;
            }
        } catch (Exception e) {
            log.error("Error unregistering network callback", e);
        }

        stopVpn(false);
        // After the VPN stops, JobCancelTask runs on the main scope and VpnEventHandler is called
        // once that coroutine completes.
        CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new JobCancelTask(this, null), 3).invokeOnCompletion(new VpnEventHandler(this, 5));
        DeviceStateReceiver receiver = userPresentReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            userPresentReceiver = null;
        }
        unregisterReceiver(airplaneModeReceiver);

        super.onDestroy();
    }

    @Override
    public final void onRevoke() {
        log.debug("VPN ON REVOKE CALLED");
        this.stopVpn(false);

        super.onRevoke();
    }

    /**
     * Field initializers run at construction, so this receiver exists before onCreate registers
     * it, even though it is declared here.
     */
    public final DeviceStateReceiver airplaneModeReceiver = new DeviceStateReceiver(this, 0);

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        log.debug(Strings.concat("CONTROL CAME TO START VPN PROFILE ", intent != null ? intent.getAction() : null));


        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            action = "connect";
        }
        if (action.equals("connect")) {
            log.debug("CONTROL CAME TO START VPN BUTTON");
            // Connecting only launches the mode controller on the main scope; the tunnel itself is
            // built later, off this call.
            CoroutineLauncher.launch(this.getMainCoroutineScope(), null, 0, new EtpModeController(this, null), 3);

            return Service.START_STICKY;
        } else {
            if (action.equals("disconnect")) {
                // An unknown action only returns START_NOT_STICKY and changes nothing.
                this.stopVpn(false);
            }

            return Service.START_NOT_STICKY;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
