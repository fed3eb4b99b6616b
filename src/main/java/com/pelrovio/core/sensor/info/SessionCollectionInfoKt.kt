/*
 * Holds the identifier length cap of 20 that the session builder enforces.
 */
@file:JvmName("SessionCollectionInfoKt")

package com.pelrovio.core.sensor.info

internal const val MAX_SESSION_ID_LENGTH = 20
