/*
 * Opt-in marker for classes and properties; use without opting in draws a compiler warning, not an
 * error.
 */
package com.pelrovio.core.utils

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@RequiresOptIn(message = "This API is experimental. It can be incompatibly changed in the future.", level = RequiresOptIn.Level.WARNING)
@Retention(value = AnnotationRetention.BINARY)
annotation class ExperimentalSensor
