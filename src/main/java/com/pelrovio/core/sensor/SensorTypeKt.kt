/*
 * Integer identifiers for SensorType ids. Each value is at most 127, so it fits a signed byte
 * unchanged.
 */
@file:JvmName("SensorTypeKt")

package com.pelrovio.core.sensor

const val CHEST_ADULT_IDENTIFIER = 100
const val LIMB_ADULT_IDENTIFIER = 101
const val CHEST_NEONATE_IDENTIFIER = 102
const val LIMB_NEONATE_IDENTIFIER = 103
const val ADAM_IDENTIFIER = 30
