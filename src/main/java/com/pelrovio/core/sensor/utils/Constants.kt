/*
 * Bit shift distances of one to four bytes, plus a one-byte mask.
 */
package com.pelrovio.core.sensor.utils

const val SHIFT_LEFT_ONE_BYTE: Int = 0x08

const val SHIFT_LEFT_TWO_BYTE: Int = 0x10

const val SHIFT_LEFT_THREE_BYTE: Int = 0x18

const val SHIFT_LEFT_FOUR_BYTE: Int = 0x20

const val BYTE_MASK: Int = 0xFF
