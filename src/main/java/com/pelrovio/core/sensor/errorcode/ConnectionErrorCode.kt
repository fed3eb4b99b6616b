/*
 * Five fixed connection error kinds, carrying no status value.
 */
package com.pelrovio.core.sensor.errorcode

enum class ConnectionErrorCode {
    FAILED_SENSOR_INIT,
    INTERNAL_ERROR,
    CONNECTION_TIMEOUT,
    CANCELED_BY_USER,
    BLUETOOTH_DISABLED
}
