/*
 * Marks properties or functions; kept in compiled classes but not visible at runtime.
 */
package com.pelrovio.core.utils

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
@Retention(value = AnnotationRetention.BINARY)
annotation class ExperimentalFeature
