package app.signals

import app.auth2.PostureSignalTask

/**
 * The posture-signal use case under the name SendDevicePostureSignalWorker and its coroutine use
 * (SendDevicePostureSignalUseCase and DeviceSignalsUseCase are one use case under two names).
 */
typealias SendDevicePostureSignal = DeviceSignalsUseCase

/**
 * The posture-signal step of SendDevicePostureSignalWorker: runs [useCase] for [task]'s posture
 * (null when there is no device token or no signal parameters).
 */
suspend fun SendDevicePostureSignalContinuation(useCase: DeviceSignalsUseCase, task: PostureSignalTask): Unit? =
    useCase.invoke(task)
