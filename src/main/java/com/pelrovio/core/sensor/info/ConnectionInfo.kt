/*
 * Holds immutable connection settings that only Builder can create. Builder's build step works out
 * the timeout from the auto-connect flag.
 */
package com.pelrovio.core.sensor.info

open class ConnectionInfo private constructor(
    open val doAutoConnect: Boolean,
    val timeout: Long,
    val skipInit: Boolean
) {

    /**
     * skipInit is not included in this text.
     */
    override fun toString(): String {
        return "{autoconnect: $doAutoConnect, timeout: $timeout}"
    }

    companion object {
        /**
         * This is the timeout that build() produces whenever auto-connect is on.
         */
        const val NO_TIMEOUT = 0L;
        const val DEFAULT_CONNECTION_TIMEOUT = 30_000L; //ms
    }

    open class Builder {

        /**
         * Defaults to true, so an untouched Builder yields NO_TIMEOUT, and the 30000 ms default
         * only takes effect once auto-connect is turned off.
         */
        private var autoConnect: Boolean = true
        private var connectionTimeoutMillis: Long =
            DEFAULT_CONNECTION_TIMEOUT

        private var skipSensorInitialization: Boolean = false

        // Auto-connect attempts never time out
        private fun getConnectionTimeout(): Long {
            return if (autoConnect) NO_TIMEOUT
            else connectionTimeoutMillis
        }

        fun autoConnect(autoConnect: Boolean): Builder {
            this.autoConnect = autoConnect
            return this
        }

        fun timeout(timeout: Long): Builder {
            this.connectionTimeoutMillis = timeout
            return this
        }

        fun skipInit(skipInit: Boolean): Builder {
            this.skipSensorInitialization = skipInit
            return this
        }


        /**
         * The timeout is worked out here, not in the setters, so call order does not matter:
         * autoConnect(true).timeout(5000) still builds timeout 0, while
         * autoConnect(false).timeout(5000) builds 5000.
         */
        open fun build(): ConnectionInfo {
            return ConnectionInfo(
                autoConnect,
                getConnectionTimeout(),
                skipSensorInitialization
                )
        }
    }
}
