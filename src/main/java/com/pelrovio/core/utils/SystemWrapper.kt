/*
 * Forwards to System.currentTimeMillis, so callers read the clock through one object.
 */
package com.pelrovio.core.utils

object SystemWrapper {
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
