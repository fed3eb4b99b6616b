/*
 * Tests the three option builders. ConnectionInfo decides its timeout at build time from
 * autoConnect. DownloadInfo requires charging unless that is turned off. SessionCollectionInfo
 * accepts an id as a ULong, a String or bytes, limits it to 20 bytes, requires an id and a
 * duration, and fills in the other defaults.
 */
package com.pelrovio.core.sensor.info

import com.pelrovio.core.utils.ONE_SECOND_IN_MILLISECONDS
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalUnsignedTypes::class)
class InfoBuildersTest {

    @Test
    fun connectionInfoResolvesTimeoutAtBuild() {
        // autoConnect defaults to true, and then build replaces the 5000 ms timeout with
        // NO_TIMEOUT.
        val auto = ConnectionInfo.Builder().timeout(5_000).build()
        assertTrue(auto.doAutoConnect)
        assertEquals(ConnectionInfo.NO_TIMEOUT, auto.timeout)
        assertFalse(auto.skipInit)

        // timeout is set before autoConnect(false) and is still kept, so the order of the calls
        // does not matter.
        val manual = ConnectionInfo.Builder().timeout(5_000).autoConnect(false).skipInit(true).build()
        assertEquals(5_000L, manual.timeout)
        assertTrue(manual.skipInit)
        // toString shows only autoconnect and timeout, not skipInit.
        assertEquals("{autoconnect: false, timeout: 5000}", manual.toString())
        // Without a timeout call, a manual connection gets 30000 ms.
        assertEquals(30_000L, ConnectionInfo.Builder().autoConnect(false).build().timeout)
    }

    @Test
    fun downloadInfoRequiresChargingUnlessTurnedOff() {
        assertTrue(DownloadInfo.Builder().build().requireCharging)
        assertFalse(DownloadInfo.Builder().requireCharging(false).build().requireCharging)
    }

    @Test
    fun sessionCollectionTakesThreeIdFormsWithDefaults() {
        // The start time is whole seconds taken from the clock during build, so it must fall
        // between the two surrounding clock reads.
        val before = System.currentTimeMillis() / ONE_SECOND_IN_MILLISECONDS
        val info = SessionCollectionInfo.Builder().sessionCollectionId(42UL).sessionDuration(60U).build()
        val after = System.currentTimeMillis() / ONE_SECOND_IN_MILLISECONDS
        // 42UL becomes its decimal digits in ASCII, '4' and '2'.
        assertArrayEquals(byteArrayOf('4'.code.toByte(), '2'.code.toByte()), info.sessionCollectionId)
        assertEquals(60U, info.sessionDuration)
        assertEquals(1U, info.sessionInterval)
        assertEquals(1.toUShort(), info.numSessions)
        assertEquals(0U, info.delay)
        assertTrue(info.sessionCollectionStartTime in before.toULong()..after.toULong())

        val byString = SessionCollectionInfo.Builder().sessionCollectionId("ab").sessionDuration(1U).build()
        assertArrayEquals("ab".toByteArray(Charsets.US_ASCII), byString.sessionCollectionId)
        val bytes = byteArrayOf(0, -1)
        // assertSame shows that a byte-array id is kept as the same array, not copied.
        assertSame(bytes, SessionCollectionInfo.getContinuousSessionCollection(bytes).sessionCollectionId)
    }

    @Test
    fun sessionCollectionRefusesLongIdsAndMissingFields() {
        // 21 characters is rejected already by the setter, while 20 is accepted.
        assertThrows(IllegalArgumentException::class.java) {
            SessionCollectionInfo.Builder().sessionCollectionId("x".repeat(21))
        }
        assertThrows(IllegalArgumentException::class.java) {
            SessionCollectionInfo.Builder().sessionCollectionId(ByteArray(21))
        }
        SessionCollectionInfo.Builder().sessionCollectionId("x".repeat(20))
        // A missing id or duration surfaces as NullPointerException at build.
        assertThrows(NullPointerException::class.java) {
            SessionCollectionInfo.Builder().sessionDuration(1U).build()
        }
        assertThrows(NullPointerException::class.java) {
            SessionCollectionInfo.Builder().sessionCollectionId(1UL).build()
        }
    }

    @Test
    fun continuousCollectionsHaveDurationZero() {
        // All three overloads give a duration of CONTINUOUS_SESSION_COLLECTION and a single
        // session.
        listOf(
            SessionCollectionInfo.getContinuousSessionCollection(7UL),
            SessionCollectionInfo.getContinuousSessionCollection("seven"),
            SessionCollectionInfo.getContinuousSessionCollection(byteArrayOf(7))
        ).forEach {
            assertEquals(SessionCollectionInfo.CONTINUOUS_SESSION_COLLECTION, it.sessionDuration)
            assertEquals(1.toUShort(), it.numSessions)
        }
    }
}
