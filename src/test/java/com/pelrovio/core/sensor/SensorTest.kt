/*
 * Checks that Sensor.Observer turns the property-name strings a sensor notifies into typed
 * callbacks, in order. Unknown names, non-string arguments and sources that are not sensors are
 * dropped. The observer logs every callback into events as text, and the StandInSensor plays the
 * device. A last test pins which SensorType entries carry an id byte.
 */
package com.pelrovio.core.sensor

import com.pelrovio.core.sensor.errorcode.CommunicationErrorCode
import com.pelrovio.core.sensor.errorcode.ConnectionErrorCode
import com.pelrovio.core.sensor.info.ConnectionInfo
import com.pelrovio.core.sensor.status.ConnectionStatus
import com.pelrovio.stubs.StandInSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Observable

class SensorTest {

    private val events = mutableListOf<String>()
    /**
     * The update method inherited from Sensor.Observer picks which of these four overrides to call
     * from the notified argument.
     */
    private val observer = object : Sensor.Observer() {
        override fun onConnectionStatusUpdated(sensor: Sensor, connectionStatus: ConnectionStatus, isConnected: Boolean) {
            events += "${sensor.getName()} $connectionStatus $isConnected"
        }

        override fun onConnectionFailed(sensor: Sensor, errorCode: ConnectionErrorCode) {
            events += "${sensor.getName()} failed $errorCode"
        }

        override fun onRssiUpdated(sensor: Sensor, rssi: Int) {
            events += "${sensor.getName()} rssi $rssi"
        }

        override fun onCommunicationFailed(sensor: Sensor, communicationErrorCode: CommunicationErrorCode, status: Int) {
            events += "${sensor.getName()} ${communicationErrorCode.name} $status"
        }
    }
    private val sensor = StandInSensor(SensorType.LIMB, "00:11", "limb")

    @Test
    fun observerTurnsPropertyNamesIntoCallbacks() {
        sensor.addSensorObserver(observer)
        // A notification carries only the name "connectionStatus", so the status and isConnected
        // that are logged come from the sensor's getters at that moment: CONNECTING false, then
        // CONNECTED true.
        sensor.connect(ConnectionInfo.Builder().build())
        sensor.reportRssi(-70)
        sensor.reportConnectionFailure(ConnectionErrorCode.BLUETOOTH_DISABLED)
        // The notified text is "SENSOR_DISCONNECTED:133", and the observer splits it back into the
        // code and the status 133.
        sensor.reportCommandFailure(CommunicationErrorCode.SENSOR_DISCONNECTED, 133)
        sensor.disconnect()
        assertEquals(
            listOf(
                "limb CONNECTING false",
                "limb CONNECTED true",
                "limb rssi -70",
                "limb failed BLUETOOTH_DISABLED",
                "limb SENSOR_DISCONNECTED 133",
                "limb DISCONNECTED false"
            ),
            events
        )
    }

    @Test
    fun observerIgnoresUnknownPropertiesAndOtherSources() {
        // "battery" is not a known name and 5 is not a string, so neither call produces an event.
        observer.update(sensor, "battery")
        observer.update(sensor, 5)
        // A plain Observable is not a Sensor, so a known name from it is still ignored.
        observer.update(Observable(), "connectionStatus")
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun chestLimbAndAdamTypesCarryTheirIds() {
        val ids = SensorType.values().associateWith { it.id }
        assertEquals(100.toByte(), ids[SensorType.CHEST])
        assertEquals(102.toByte(), ids[SensorType.CHEST_NEONATE])
        assertEquals(101.toByte(), ids[SensorType.LIMB])
        assertEquals(103.toByte(), ids[SensorType.LIMB_NEONATE])
        assertEquals(30.toByte(), ids[SensorType.ADAM])
        // Exactly five of all SensorType entries have a non-null id.
        assertEquals(5, ids.values.count { it != null })
        assertNull(SensorType.NONIN_3150_PULSE_OXIMETER.id)
    }
}
