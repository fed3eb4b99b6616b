/*
 * Lists the supported sensor kinds. The five chest, limb and ADAM kinds carry a byte id taken from
 * the identifier constants, and the other nine have a null id.
 */
package com.pelrovio.core.sensor

enum class SensorType(val id: Byte? = null) {
    CHEST(CHEST_ADULT_IDENTIFIER.toByte()),
    CHEST_NEONATE(CHEST_NEONATE_IDENTIFIER.toByte()),
    LIMB(LIMB_ADULT_IDENTIFIER.toByte()),
    LIMB_NEONATE(LIMB_NEONATE_IDENTIFIER.toByte()),
    ADAM(ADAM_IDENTIFIER.toByte()),
    OXY_SMART_PULSE_OXIMETER,
    BERRY_PULSE_OXIMETER,
    NONIN_3150_PULSE_OXIMETER,
    BP2_BLOOD_PRESSURE_MONITOR,
    UNIQUE_WEIGHT_SCALE,
    G427B_GLUCOSE_METER,
    DMT_4735B_THERMOMETER,
    BIOLAND_BLOOD_PRESSURE_MONITOR,
    TIANSHENG_WEIGHT_SCALE
}
