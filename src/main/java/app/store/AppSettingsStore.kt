package app.store

import app.activation2.WorkScheduler

/**
 * The pair of periodic work schedulers that the view-model graph hands VpnViewModel (its clock
 * field): the inventory upload every 30 minutes and the log clean-up every 3 days.
 */
class AppSettingsStore(@JvmField val inventoryScheduler: WorkScheduler, @JvmField val logsCleanupScheduler: WorkScheduler)
