/*
 * Shared integer constants: 31, zero twice, and milliseconds per second.
 */
package com.pelrovio.core.utils

const val PRIME: Int = 31

const val EQUAL: Int = 0

const val ONE_SECOND_IN_MILLISECONDS: Int = 1000

const val ZERO_MASK: Int = 0
