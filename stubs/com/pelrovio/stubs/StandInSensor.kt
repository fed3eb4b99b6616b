/*
 * Holds a connection status and an RSSI in fields and notifies java.util.Observable observers with
 * property names; getManufacturerName gives null and setRssiReadInterval does nothing.
 */
package com.pelrovio.stubs

import com.pelrovio.core.sensor.Sensor
import com.pelrovio.core.sensor.SensorType
import com.pelrovio.core.sensor.errorcode.CommunicationErrorCode
import com.pelrovio.core.sensor.errorcode.ConnectionErrorCode
import com.pelrovio.core.sensor.info.ConnectionInfo
import com.pelrovio.core.sensor.status.ConnectionStatus
import java.util.Observable

/**
 * Stand-in for a real sensor device and its driver, which the library's callers hand in. It keeps
 * a status and an RSSI and notifies property names as a driver does; the report methods play the
 * device side.
 */
class StandInSensor(
    private val sensorType: SensorType,
    private val address: String,
    private val name: String
) : Observable(), Sensor {

    private var connectionStatus = ConnectionStatus.DISCONNECTED
    private var rssi: Int? = null

    override fun getSensorType() = sensorType
    override fun getAddress() = address
    override fun getName() = name
    override fun getConnectionStatus() = connectionStatus
    override fun isConnected() = connectionStatus == ConnectionStatus.CONNECTED
    override fun getRssi() = rssi
    override fun getManufacturerName(): String? = null

    override fun connect(connectionInfo: ConnectionInfo) {
        moveTo(ConnectionStatus.CONNECTING)
        moveTo(ConnectionStatus.CONNECTED)
    }

    override fun disconnect() {
        moveTo(ConnectionStatus.DISCONNECTED)
    }

    override fun setRssiReadInterval(interval: Long) {}

    override fun addSensorObserver(sensorObserver: Sensor.Observer) {
        addObserver(sensorObserver)
    }

    override fun deleteSensorObserver(sensorObserver: Sensor.Observer) {
        deleteObserver(sensorObserver)
    }

    fun reportRssi(rssi: Int) {
        this.rssi = rssi
        notifyProperty("rssi")
    }

    fun reportConnectionFailure(errorCode: ConnectionErrorCode) {
        notifyProperty(errorCode.name)
    }

    fun reportCommandFailure(errorCode: CommunicationErrorCode, status: Int) {
        errorCode.status = status
        notifyProperty(errorCode.toString())
    }

    private fun moveTo(status: ConnectionStatus) {
        connectionStatus = status
        notifyProperty("connectionStatus")
    }

    private fun notifyProperty(propertyName: String) {
        setChanged()
        notifyObservers(propertyName)
    }
}
