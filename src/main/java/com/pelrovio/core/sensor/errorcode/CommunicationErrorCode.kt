/*
 * Enumerates communication failures, each carrying a mutable status number that toString writes as
 * NAME:status and parseString reads back.
 */
package com.pelrovio.core.sensor.errorcode

enum class CommunicationErrorCode {
    COMMUNICATION_FAILED,
    COMMAND_FAILED,
    SENSOR_DISCONNECTED;

    /**
     * Enum constants are singletons, so this status is shared by every reference to the same
     * constant.
     */
    var status: Int? = null

    override fun toString(): String = "$name$SEPARATOR$status"

    companion object {
        private const val SEPARATOR = ':'
        private const val ERROR_CODE_NAME_IDX = 0
        private const val ERROR_CODE_STATUS_IDX = 1

        /**
         * For example "COMMAND_FAILED:5" yields COMMAND_FAILED with status 5, and
         * "COMMAND_FAILED:null" clears it; an unknown name, absent or non-numeric status becomes
         * IllegalArgumentException.
         */
        fun parseString(content: String): CommunicationErrorCode {
            try {
                val items = content.split(SEPARATOR)
                return valueOf(items[ERROR_CODE_NAME_IDX]).apply {
                    if (items[ERROR_CODE_STATUS_IDX] != "null") {
                        status = items[ERROR_CODE_STATUS_IDX].toInt()
                    } else {
                        status = null
                    }
                }
            } catch (e: Exception) {
                throw IllegalArgumentException(e)
            }
        }
    }
}
