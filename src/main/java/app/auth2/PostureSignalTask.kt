package app.auth2

import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker

/** One run of the posture signal: the worker whose collaborators (the posture provider) the send reads. */
class PostureSignalTask(val worker: SendDevicePostureSignalWorker)
