package app.signals

/**
 * Where DeviceSignalsUseCase sends the posture signal. Its dispatch goes by the ordinal: [Idp]
 * (1) through the IdP, [DpsPerClient] (2) to the DPS with the short-lived token; [Dps] (0) is the
 * case with no DPS endpoint, which sends nothing.
 */
enum class SignalType {
    Dps,
    Idp,
    DpsPerClient,
}
