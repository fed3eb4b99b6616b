/*
 * Enumerates four connection states: connecting, connected, disconnected and lost.
 */
package com.pelrovio.core.sensor.status

enum class ConnectionStatus {
    CONNECTING, CONNECTED, DISCONNECTED, CONNECTION_LOST
}
