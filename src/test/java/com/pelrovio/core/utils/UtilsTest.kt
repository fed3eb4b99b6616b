/*
 * Checks the byte helpers. toHexString adds "0x" and two lowercase digits per byte, with -128 as
 * 80 and -1 as ff. decodeHex takes bare digits and rejects odd lengths. longToBytes is big-endian,
 * and getLittleEndianUIntAt reads the first four bytes in little-endian order. The shift constants
 * rebuild big-endian values, and SystemWrapper follows the system clock.
 */
package com.pelrovio.core.utils

import com.pelrovio.core.sensor.utils.BYTE_MASK
import com.pelrovio.core.sensor.utils.SHIFT_LEFT_FOUR_BYTE
import com.pelrovio.core.sensor.utils.SHIFT_LEFT_ONE_BYTE
import com.pelrovio.core.sensor.utils.SHIFT_LEFT_THREE_BYTE
import com.pelrovio.core.sensor.utils.SHIFT_LEFT_TWO_BYTE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {

    @Test
    fun hexRoundTripKeepsNegativeBytes() {
        val bytes = byteArrayOf(0, 1, 0x7f, -128, -1)
        assertEquals("0x00017f80ff", bytes.toHexString())
        assertArrayEquals(bytes, "00017f80ff".decodeHex())
        assertThrows(IllegalArgumentException::class.java) { "abc".decodeHex() }
    }

    @Test
    fun byteOrderHelpersAndConstants() {
        val bytes = 0x0102030405060708L.longToBytes()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8), bytes)
        // Bytes 1,2,3,4 read in little-endian order give 0x04030201; the fifth byte in the next
        // line is ignored.
        assertEquals(0x04030201u, bytes.getLittleEndianUIntAt())
        assertEquals(UInt.MAX_VALUE, byteArrayOf(-1, -1, -1, -1, 9).getLittleEndianUIntAt())
        assertEquals(255, (-1).toByte().toUnsignedInt())

        // Masking with BYTE_MASK before shifting keeps sign bits out, and bytes 4 to 7 rebuild
        // 0x05060708.
        val rebuilt = (bytes[4].toInt() and BYTE_MASK shl SHIFT_LEFT_THREE_BYTE) or
            (bytes[5].toInt() and BYTE_MASK shl SHIFT_LEFT_TWO_BYTE) or
            (bytes[6].toInt() and BYTE_MASK shl SHIFT_LEFT_ONE_BYTE) or (bytes[7].toInt() and BYTE_MASK)
        assertEquals(0x05060708, rebuilt)
        assertEquals(0x0102030405060708L ushr SHIFT_LEFT_FOUR_BYTE, 0x01020304L)

        val before = System.currentTimeMillis()
        // The reading must fall between two system clock reads taken around it.
        val now = SystemWrapper.currentTimeMillis()
        assertTrue(now in before..System.currentTimeMillis())
    }
}
