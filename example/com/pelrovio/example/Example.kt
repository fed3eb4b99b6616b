/*
 * Runs the library on the console. It installs a PrintLoggerFactory at INFO, prints three option
 * objects made by their builders, and drives a StandInSensor through a connection while an
 * observer prints each callback. It ends by round-tripping three bytes through the hex helpers.
 * The factory is installed before getLogger, so the "Example" logger writes through it.
 */
package com.pelrovio.example

import com.pelrovio.core.log.LoggerFactory
import com.pelrovio.core.sensor.Sensor
import com.pelrovio.core.sensor.SensorType
import com.pelrovio.core.sensor.errorcode.CommunicationErrorCode
import com.pelrovio.core.sensor.errorcode.ConnectionErrorCode
import com.pelrovio.core.sensor.info.ConnectionInfo
import com.pelrovio.core.sensor.info.DownloadInfo
import com.pelrovio.core.sensor.info.SessionCollectionInfo
import com.pelrovio.core.sensor.status.ConnectionStatus
import com.pelrovio.core.utils.decodeHex
import com.pelrovio.core.utils.toHexString
import com.pelrovio.stubs.StandInSensor

/**
 * A caller of the library: its own logger factory, the option builders, a sensor observer on the
 * stand-in sensor, and the hex helpers.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun main() {
    LoggerFactory.instance = PrintLoggerFactory().apply { setLevel(LoggerFactory.Level.INFO) }
    val log = LoggerFactory.getLogger("Example")
    log.info("level is ${LoggerFactory.getLevel()}: this info message passes")
    // DEBUG is below the INFO level set above, so nothing is printed.
    log.debug("this debug message is held back")

    // autoConnect(false) keeps the 10000 ms timeout; with auto-connect on, build would put
    // ConnectionInfo.NO_TIMEOUT in its place.
    println("ConnectionInfo: " + ConnectionInfo.Builder().autoConnect(false).timeout(10_000).build())
    println("DownloadInfo: " + DownloadInfo.Builder().requireCharging(false).build())
    // Build throws unless both id and duration are set, and the id may have at most 20 characters;
    // numSessions overrides its default of 1.
    println("SessionCollectionInfo: " + SessionCollectionInfo.Builder()
        .sessionCollectionId("ward-7")
        .sessionDuration(3600U)
        .numSessions(2U)
        .build())

    val sensor = StandInSensor(SensorType.CHEST, "00:11:22:33:44:55", "Chest sensor")
    sensor.addSensorObserver(object : Sensor.Observer() {
        override fun onConnectionStatusUpdated(sensor: Sensor, connectionStatus: ConnectionStatus, isConnected: Boolean) =
            println("${sensor.getName()}: status $connectionStatus, connected $isConnected")

        override fun onRssiUpdated(sensor: Sensor, rssi: Int) =
            println("${sensor.getName()}: RSSI $rssi dBm")

        override fun onConnectionFailed(sensor: Sensor, errorCode: ConnectionErrorCode) =
            println("${sensor.getName()}: connection failed, $errorCode")

        override fun onCommunicationFailed(sensor: Sensor, communicationErrorCode: CommunicationErrorCode, status: Int) =
            println("${sensor.getName()}: ${communicationErrorCode.name} with status $status")
    })
    // StandInSensor.connect does not read the ConnectionInfo; it notifies CONNECTING, then
    // CONNECTED, so two status lines print.
    sensor.connect(ConnectionInfo.Builder().build())
    sensor.reportRssi(-67)
    sensor.reportConnectionFailure(ConnectionErrorCode.CONNECTION_TIMEOUT)
    // Status 5 is stored on the shared COMMAND_FAILED constant and reaches the observer inside the
    // notified text "COMMAND_FAILED:5".
    sensor.reportCommandFailure(CommunicationErrorCode.COMMAND_FAILED, 5)
    sensor.disconnect()

    val bytes = byteArrayOf(0x01, 0x7f, -1)
    val hex = bytes.toHexString()
    // toHexString gives "0x017fff", with -1 as ff; decodeHex needs the digits without the prefix
    // and yields [1, 127, -1].
    println("hex: $hex, decoded back: ${hex.removePrefix("0x").decodeHex().contentToString()}")
}
