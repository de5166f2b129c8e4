package T2

/** The settings snapshot, under the name ConfigSyncCoroutine imports (app.ztc.model's class). */
typealias Settings2 = app.ztc.model.Settings2
