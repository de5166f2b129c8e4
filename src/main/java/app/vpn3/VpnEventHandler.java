/*
 * Single-argument callback bound to a VPN service, where the kind fixed at construction decides
 * what happens to the argument. Kinds 0 and 6 log a blocked host and emit the resulting alert.
 * Kinds 1 and 4 launch NetworkStateCoroutine with a Boolean. Kind 2 turns a ServerPair's JSON
 * remediation response into an access alert and sends other NamedPair results to
 * EaaResultCoroutine. Kind 3 forwards a message to messageFlow. Kind 5 cancels the service scope
 * and completes mainScope. Any other kind updates the DNS transport protocol. Every path returns
 * Unit.
 */
package app.vpn3;

import alerts.AlertItem;
import app.auth2.AppConstants;
import app.auth2.StoreAlertCoroutine;
import app.hostnames.EtpBlockedResourceLogger;
import app.network.ResponseDecoder;
import T2.LogCategory;
import app.ztc.model.DnsProtocol;
import app.ztc.model.NamedPair;
import app.ztc.model.Failed;
import app.ztc.model.ServerPair;
import app.ztc.model.RemediationResponse;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import common.LogEaaRemediationResponse;
import kotlinx.datetime.Instant;
import kotlin.jvm.functions.Function1;
import launcher.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import logging.LogTags;
import tags.LogTag;
import app.time.DateTimeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class VpnEventHandler implements Function1 {
    public final int kind;
    public final MyVpnService service;

    public VpnEventHandler(MyVpnService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a ServerPair yields at least one remediation message; this null check
        // gates the emit at the end of kind 2.
        AlertItem alert = null;
        Unit unit = Unit.INSTANCE;
        MyVpnService service = this.service;
        switch (kind) {
            case 0:
                {
                    String host = (String) obj;
                    EtpBlockedResourceLogger logger = service.logEtpBlockedResource;
                    AlertItem blocked = logger.log(service.getServiceScope(), host);
                    // The result of tryEmit is not checked, so this path does not wait for the
                    // alert to be taken.
                    service.alertFlow.tryEmit(blocked);
                    return unit;
                }
            case 1:
                {
                    // The argument is unboxed, so a null argument throws before anything is
                    // launched.
                    boolean enabled = (Boolean) obj;
                    CoroutineLauncher.launch(service.getServiceScope(), null, 0, new NetworkStateCoroutine(service, enabled, null), 3);
                    return unit;
                }
            case 2:
                {
                    NamedPair result = (NamedPair) obj;
                    // A ServerPair carries the alert title in name and a JSON remediation response
                    // in value. Any other NamedPair goes to EaaResultCoroutine.
                    if (result instanceof ServerPair) {
                        LogEaaRemediationResponse remediationLogger = service.logEaaRemediationResponse;
                        CoroutineScope scope = service.getServiceScope();
                        String title = result.name;
                        String payload = result.value;
                        ResponseDecoder decoder = (ResponseDecoder) remediationLogger.decoder;
                        Collection messages;
                        try {
                            // Decodes value as RemediationResponse and flattens the remediations
                            // of each failed entry into one list, in order. For example, two
                            // failed entries holding [a] and [b, c] give [a, b, c].
                            Iterable entries = ((RemediationResponse) decoder.json.decodeFromString(RemediationResponse.Companion.serializer(), payload)).failed;
                            ArrayList list = new ArrayList<>();
                            messages = list;
                            for (Failed entry : (Iterable<Failed>) entries) {
                                ListUtils.addAll(entry.remediations, list);
                            }
                        } catch (Exception ex) {
                            // Any decode failure, such as malformed JSON, is logged and treated as
                            // having no messages, so no alert is built.
                            LogTags.log.error("remediation response is empty", ex);
                            messages = EmptyList.INSTANCE;
                        }
                        // An empty list skips the alert entirely. This happens when there are no
                        // failed entries, when none of them has remediations, or after a decode
                        // error.
                        if (!messages.isEmpty()) {
                            StringBuilder builder = new StringBuilder("Access blocked\n");
                            LogTag defaultTag = AppConstants.defaultTag;
                            Iterator iterator = messages.iterator();
                            while (iterator.hasNext()) {
                                // Each remediation is cast to String and followed by a newline, so
                                // [a, b] yields "Access blocked\na\nb\n".
                                builder.append((String) iterator.next());
                                builder.append('\n');
                            }
                            String message = builder.toString();
                            LogCategory type = LogCategory.Access;
                            Instant time = DateTimeProvider.now();
                            alert = new AlertItem(title, message, type, true, time);
                            // The alert is stored through StoreAlertCoroutine on the scope and
                            // also emitted below, so storing runs alongside the emit rather than
                            // before it.
                            CoroutineLauncher.launch(scope, null, 0, new StoreAlertCoroutine(remediationLogger, alert, null), 3);
                        }
                        if (alert != null) {
                            service.alertFlow.tryEmit(alert);
                        }
                    } else {
                        // The whole pair is handed to EaaResultCoroutine on the service scope.
                        CoroutineLauncher.launch(service.getServiceScope(), null, 0, new EaaResultCoroutine(service, result, null), 3);
                    }
                    return unit;
                }
            case 3:
                {
                    String message = (String) obj;
                    service.messageFlow.tryEmit(message);
                    return unit;
                }
            case 4:
                {
                    boolean enabled = (Boolean) obj;
                    CoroutineLauncher.launch(service.getServiceScope(), null, 0, new NetworkStateCoroutine(service, enabled, null), 3);
                    return unit;
                }
            case 5:
                {
                    LogTags.log.info("VPN:STOP  All jobs cancelled");
                    // Cancelling with a null cause stops every coroutine in the service scope
                    // before mainScope is completed.
                    CoroutineLauncher.cancel(service.getServiceScope(), null);
                    service.mainScope.complete();
                    return unit;
                }
            case 6:
                {
                    String host = (String) obj;
                    EtpBlockedResourceLogger logger = service.logEtpBlockedResource;
                    AlertItem blocked = logger.log(service.getServiceScope(), host);
                    service.alertFlow.tryEmit(blocked);
                    return unit;
                }
            case 7:
                {
                    DnsProtocol update = (DnsProtocol) obj;
                    service.updateDnsTransportProtocol2(update);
                    return unit;
                }
            // Kind 7 and any unlisted kind share this path, and the argument must be a
            // DnsProtocol.
            default:
                {
                    DnsProtocol update = (DnsProtocol) obj;
                    service.updateDnsTransportProtocol2(update);
                    return unit;
                }
        }
    }
}
