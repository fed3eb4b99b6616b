/*
 * Supplies the factory's simple class name as its own log tag.
 */
@file:JvmName("LoggerFactoryKt")

package com.pelrovio.core.log

internal val TAG = LoggerFactory::class.java.simpleName
