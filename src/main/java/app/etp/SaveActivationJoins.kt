package app.etp

import app.activation2.WorkScheduler

/** Asks for the sync now (SaveActivationCodeAction): the scheduler's work enqueued again, even while it runs. */
internal suspend fun WorkScheduler.requestSync() = enqueueWork(true)
