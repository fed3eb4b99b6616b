/*
 * Hands out named loggers through a process-wide factory held in the companion's mutable instance.
 * While instance is null, getLogger returns a logger that drops everything and getLevel reports
 * OFF. Once set, the factory caches one logger per tag, cut to 23 characters, and calls createLog
 * only the first time a given cut tag is seen. getLog is synchronized, so concurrent callers share
 * one cached logger per tag. The global level is only stored and returned here, with OFF as its
 * default.
 */
package com.pelrovio.core.log

import kotlin.reflect.KClass

abstract class LoggerFactory {

    companion object {
        var instance: LoggerFactory? = null

        /**
         * Reads instance on each call, so setting or clearing it changes the result of later calls
         * without rebuilding anything.
         */
        fun getLogger(clazz: KClass<*>): Logger =
            instance?.getLog(clazz) ?: IdleLogger

        fun getLogger(logTag: String): Logger =
            instance?.getLog(logTag) ?: IdleLogger

        fun getLevel() =
            instance?.getLevel() ?: Level.OFF

        /**
         * Every check returns false, so the gated methods in Logger never reach these empty hooks.
         */
        private object IdleLogger : Logger() {
            override fun isVerboseEnabled() = false
            override fun isDebugEnabled() = false
            override fun isInfoEnabled() = false
            override fun isWarnEnabled() = false
            override fun isErrorEnabled() = false
            override fun isFatalEnabled() = false
            override fun verboseImpl(message: Any) {}
            override fun verboseImpl(message: Any, t: Throwable) {}
            override fun debugImpl(message: Any) {}
            override fun debugImpl(message: Any, t: Throwable) {}
            override fun infoImpl(message: Any) {}
            override fun infoImpl(message: Any, t: Throwable) {}
            override fun warnImpl(message: Any) {}
            override fun warnImpl(message: Any, t: Throwable) {}
            override fun errorImpl(message: Any) {}
            override fun errorImpl(message: Any, t: Throwable) {}
            override fun fatalImpl(message: Any) {}
            override fun fatalImpl(message: Any, t: Throwable) {}
        }
    }

    /**
     * Keyed by the already truncated tag, so two tags that share their first 23 characters map to
     * one logger.
     */
    private val loggerMap = HashMap<String, Logger>()

    private var globalLogLevel: Level =
        Level.OFF

    @Synchronized
    fun getLog(clazz: KClass<*>): Logger =
        getLog(getTruncatedLogTag(clazz.simpleName!!))

    @Synchronized
    fun getLog(logTag: String): Logger {
        val verifiedLogTag = getTruncatedLogTag(logTag)
        // On a miss the new logger is stored before it is returned, so the next call with the same
        // tag gets the cached instance.
        return loggerMap[verifiedLogTag] ?: run {
            createLog(verifiedLogTag).apply {
                loggerMap[verifiedLogTag] = this
            }
        }
    }

    abstract fun createLog(logTag: String): Logger

    fun getLevel() =
        globalLogLevel

    fun setLevel(level: Level) {
        globalLogLevel = level
    }

    private fun getTruncatedLogTag(logTag: String): String {
        return logTag.run {
            if (length > 23) {
                // This calls getLog again from inside the synchronized getLog. JVM monitors are
                // reentrant, so the same thread does not block. TAG is "LoggerFactory", 13
                // characters, so this inner call never truncates and never recurses further.
                getLog(TAG).warn("Truncating log tag length as it exceed 23, the limit imposed by Android on certain API Levels")
                // For example, a 30-character tag keeps characters 0 to 22, which is exactly 23
                // characters.
                substring(0, 23)
            } else {
                this
            }
        }
    }

    /**
     * ALL and OFF sit at the Int extremes, so they lie below and above every concrete level when
     * values are compared.
     */
    enum class Level(val value: Int) {
        ALL(Int.MIN_VALUE),
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        FATAL(5),
        OFF(Int.MAX_VALUE)
    }
}
