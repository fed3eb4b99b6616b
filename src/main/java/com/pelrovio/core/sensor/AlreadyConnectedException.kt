/*
 * Declares an exception that carries no message or cause of its own.
 */
package com.pelrovio.core.sensor

class AlreadyConnectedException : Exception()
