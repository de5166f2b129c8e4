/*
 * Holds the collaborators of an Agent Smith sync step in final fields: an uploader, settings, a
 * clock, a name, an Android context, a time zone and a dispatcher. The constructor is the only
 * member. It passes every argument except name, with its parameter name, to Intrinsics.f; name is
 * stored as given.
 */
package app.auth2;

import android.content.Context;

import kotlinx.datetime.TimeZone;

import app.eaa.signal.AgentSmithUploader;

import app.settings.SettingsRepository;

import app.time.DateTimeProvider;

import app.tunnel.ServiceFactory;

import e6.Intrinsics;

import calviren.support.ZtHelpers;

public final class AgentSmithSyncUseCase {
    public final AgentSmithUploader agentSmithRepository;
    public final SettingsRepository settingsRepository;
    public final DateTimeProvider dateTime;
    public final String name;
    public final Context context;
    public final TimeZone timeZone;
    public final w6.c_2 ioDispatcher;
    public final P5.p_2 lazyState;

    public AgentSmithSyncUseCase(AgentSmithUploader agentSmithRepository, SettingsRepository settingsRepository, DateTimeProvider dateTime, String name, Context context, TimeZone timeZone, w6.c_2 ioDispatcher) {
        Intrinsics.f(agentSmithRepository, "agentSmithRepository");
        Intrinsics.f(settingsRepository, "settingsRepository");
        Intrinsics.f(dateTime, "dateTime");
        Intrinsics.f(context, "context");
        Intrinsics.f(timeZone, "timeZone");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.agentSmithRepository = agentSmithRepository;
        this.settingsRepository = settingsRepository;
        this.dateTime = dateTime;
        this.name = name;
        this.context = context;
        this.timeZone = timeZone;
        this.ioDispatcher = ioDispatcher;
        // lazyState is created per instance by ZtHelpers.newUnsafeLazy around a new
        // ServiceFactory(10), and the constructor does not read it afterwards.
        this.lazyState = ZtHelpers.newUnsafeLazy(new ServiceFactory(10));
    }
}
