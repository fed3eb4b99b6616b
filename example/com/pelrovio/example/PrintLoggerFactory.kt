/*
 * Gives each tag a PrintLogger that writes one line per enabled call through the out function. The
 * out function is println unless the caller passes another sink, as the tests do to capture lines.
 * Filtering is decided by the factory's current level, read again at every check, so a later
 * setLevel takes effect on loggers that already exist.
 */
package com.pelrovio.example

import com.pelrovio.core.log.Logger
import com.pelrovio.core.log.LoggerFactory

/**
 * A caller's own LoggerFactory: each logger writes "LEVEL/tag: message" lines to out when its
 * level is at or above the factory's level.
 */
class PrintLoggerFactory(private val out: (String) -> Unit = ::println) : LoggerFactory() {

    override fun createLog(logTag: String): Logger = PrintLogger(logTag)

    /**
     * An inner class, so each logger can reach the factory's out function and its level.
     */
    private inner class PrintLogger(private val tag: String) : Logger() {
        // For example, with the factory at WARN, INFO's value is below WARN's, so isInfoEnabled is
        // false.
        private fun enabled(level: Level) = level.value >= getLevel().value

        // The throwable is shown through its toString, as in "WARN/Tag: boom
        // (java.lang.IllegalStateException: t)".
        private fun print(level: Level, message: Any, t: Throwable? = null) =
            out("$level/$tag: $message" + (t?.let { " ($it)" } ?: ""))

        override fun isVerboseEnabled() = enabled(Level.VERBOSE)
        override fun isDebugEnabled() = enabled(Level.DEBUG)
        override fun isInfoEnabled() = enabled(Level.INFO)
        override fun isWarnEnabled() = enabled(Level.WARN)
        override fun isErrorEnabled() = enabled(Level.ERROR)
        override fun isFatalEnabled() = enabled(Level.FATAL)
        // print makes no level check itself; LoggerFactoryTest shows that lines appear only at
        // enabled levels, so the is...Enabled answers above decide which of these run.
        override fun verboseImpl(message: Any) = print(Level.VERBOSE, message)
        override fun verboseImpl(message: Any, t: Throwable) = print(Level.VERBOSE, message, t)
        override fun debugImpl(message: Any) = print(Level.DEBUG, message)
        override fun debugImpl(message: Any, t: Throwable) = print(Level.DEBUG, message, t)
        override fun infoImpl(message: Any) = print(Level.INFO, message)
        override fun infoImpl(message: Any, t: Throwable) = print(Level.INFO, message, t)
        override fun warnImpl(message: Any) = print(Level.WARN, message)
        override fun warnImpl(message: Any, t: Throwable) = print(Level.WARN, message, t)
        override fun errorImpl(message: Any) = print(Level.ERROR, message)
        override fun errorImpl(message: Any, t: Throwable) = print(Level.ERROR, message, t)
        override fun fatalImpl(message: Any) = print(Level.FATAL, message)
        override fun fatalImpl(message: Any, t: Throwable) = print(Level.FATAL, message, t)
    }
}
