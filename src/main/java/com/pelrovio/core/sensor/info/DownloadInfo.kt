/*
 * Holds immutable download options that only its Builder can create. The single option says
 * whether charging is required.
 */
package com.pelrovio.core.sensor.info

@ExperimentalUnsignedTypes
class DownloadInfo private constructor(
    val requireCharging: Boolean
) {
    override fun toString(): String {
        return "{requireCharging: $requireCharging}"
    }

    class Builder {
        /**
         * Charging is required unless the caller opts out.
         */
        private var requireCharging: Boolean = true

        fun requireCharging(requireCharging: Boolean): Builder {
            this.requireCharging = requireCharging
            return this
        }

        fun build(): DownloadInfo {
            return DownloadInfo(requireCharging)
        }
    }
}
