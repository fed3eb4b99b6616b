/*
 * Describes a device that reports its identity, connection state and signal strength, can be
 * connected and disconnected, and notifies registered observers. The Observer class adapts
 * java.util.Observer. Its update reads the notification argument as a property name and passes it
 * to sensorPropertyUpdate. That method routes the name to one of the callbacks, which are empty by
 * default.
 */
package com.pelrovio.core.sensor

import com.pelrovio.core.sensor.errorcode.CommunicationErrorCode
import com.pelrovio.core.sensor.errorcode.ConnectionErrorCode
import com.pelrovio.core.sensor.info.ConnectionInfo
import com.pelrovio.core.sensor.status.ConnectionStatus
import java.util.Observable

interface Sensor {

    companion object

    fun getSensorType(): SensorType
    fun getAddress(): String
    fun getName(): String
    fun getConnectionStatus(): ConnectionStatus
    fun isConnected(): Boolean
    fun getRssi(): Int?
    fun getManufacturerName(): String?

    fun connect(connectionInfo: ConnectionInfo)
    fun disconnect()
    fun setRssiReadInterval(interval: Long)
    fun addSensorObserver(sensorObserver: Observer)
    fun deleteSensorObserver(sensorObserver: Observer)

    abstract class Observer : java.util.Observer {

        // A notification is forwarded only when the Observable is also a Sensor and the argument
        // is a String. Anything else is ignored without error.
        override fun update(sensor: Observable?, propertyName: Any?) {
            if (sensor is Sensor && propertyName is String) {
                sensorPropertyUpdate(sensor, propertyName)
            }
        }

        open fun sensorPropertyUpdate(sensor: Sensor, propertyName: String) {
            when (propertyName) {
                "rssi" ->
                    onRssiUpdated(sensor, sensor.getRssi()!!)
                "connectionStatus" ->
                    onConnectionStatusUpdated(sensor, sensor.getConnectionStatus(), sensor.isConnected())
                // Error codes arrive as property names; names that don't parse match no branch
                try {
                    // The when subject is compared by equality, so this branch matches only when
                    // valueOf succeeds and the enum name equals propertyName. On failure the
                    // result is Unit, which never equals a String, so the branch is skipped.
                    ConnectionErrorCode.valueOf(propertyName).name
                } catch (e: IllegalArgumentException) {
                    Unit
                } ->
                    onConnectionFailed(sensor, ConnectionErrorCode.valueOf(propertyName))
                try {
                    // This matches only when the parsed code's toString equals propertyName. The
                    // code is parsed again inside the branch, and a null status there throws
                    // NullPointerException.
                    CommunicationErrorCode.parseString(propertyName).toString()
                } catch (e: IllegalArgumentException) {
                    Unit
                } ->
                    CommunicationErrorCode.parseString(propertyName).let {
                        onCommunicationFailed(sensor, it, it.status!!)
                    }
            }
        }

        open fun onConnectionStatusUpdated(
            sensor: Sensor,
            connectionStatus: ConnectionStatus,
            isConnected: Boolean
        ) {}

        // The callbacks default to doing nothing, so a subclass overrides only the events it
        // needs.
        open fun onConnectionFailed(sensor: Sensor, errorCode: ConnectionErrorCode) {}

        open fun onRssiUpdated(sensor: Sensor, rssi: Int) {}

        open fun onCommunicationFailed(sensor: Sensor, communicationErrorCode: CommunicationErrorCode, status: Int) {}
    }
}
