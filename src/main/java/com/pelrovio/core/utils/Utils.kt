/*
 * Hex text conversion both ways, long-to-bytes conversion and little-endian unsigned reads.
 */
package com.pelrovio.core.utils

import com.pelrovio.core.sensor.utils.BYTE_MASK
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each byte becomes two lowercase digits, so [1, -1] gives "0x01ff".
 */
fun ByteArray.toHexString() = "0x" + joinToString(separator = "") { "%02x".format(it) }

fun String.decodeHex(): ByteArray {
    require(length % 2 == 0) { "Must have an even length" }

    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

fun Long.longToBytes(): ByteArray {
    val bytes = ByteBuffer.allocate(Long.SIZE_BYTES)
    bytes.putLong(this)
    return bytes.array()
}

fun Byte.toUnsignedInt() = toInt() and BYTE_MASK

fun ByteArray.getLittleEndianUIntAt(): UInt {
    // Reads the first four bytes; an array shorter than four throws BufferUnderflowException.
    return ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
}
