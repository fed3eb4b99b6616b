/*
 * Checks that CommunicationErrorCode prints as "NAME:status" and that parseString reverses it.
 * parseString returns the existing enum constant and writes the parsed status into it.
 */
package com.pelrovio.core.sensor.errorcode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CommunicationErrorCodeTest {

    @Test
    fun toStringAndParseStringRoundTrip() {
        // status is a mutable field on the shared constant, so setting it here changes
        // COMMAND_FAILED for every user.
        val code = CommunicationErrorCode.COMMAND_FAILED.apply { status = 5 }
        assertEquals("COMMAND_FAILED:5", code.toString())
        code.status = null
        assertSame(code, CommunicationErrorCode.parseString("COMMAND_FAILED:5"))
        assertEquals(5, code.status)

        // The text "null" parses to a null status.
        assertEquals("COMMAND_FAILED:null", CommunicationErrorCode.parseString("COMMAND_FAILED:null").toString())
        assertNull(code.status)
    }

    @Test
    fun parseStringRefusesMalformedText() {
        // An unknown name, a missing colon and a non-numeric status each throw
        // IllegalArgumentException.
        listOf("UNKNOWN_CODE:1", "COMMAND_FAILED", "COMMAND_FAILED:five").forEach {
            assertThrows(it, IllegalArgumentException::class.java) { CommunicationErrorCode.parseString(it) }
        }
    }
}
