package app.config

import app.policy.FeatureState

/**
 * A switch of the stored client policy as the ETP registration reads it: on, off, or not set
 * (the policy's FeatureState ENABLED, DISABLED, UNDEFINED).
 */
enum class ConfigFlag {
    TRUE,
    FALSE,
    UNDEFINED;

    companion object {
        @JvmStatic
        fun of(state: FeatureState): ConfigFlag = when (state) {
            FeatureState.ENABLED -> TRUE
            FeatureState.DISABLED -> FALSE
            else -> UNDEFINED
        }
    }
}
