/*
 * Gives each log level a public pair of methods, with and without a Throwable, that first asks the
 * matching is*Enabled check and only then calls the protected *Impl hook. Subclasses therefore
 * decide both which levels are active and how a message is written. A disabled level returns
 * before the hook runs, so an Impl never sees it. Messages are typed Any, so turning them into
 * text is left to the Impl.
 */
package com.pelrovio.core.log

abstract class Logger {

    /**
     * Each check is called again on every log call rather than cached, so an implementation can
     * change its answer at runtime and have it take effect on the next message.
     */
    abstract fun isVerboseEnabled(): Boolean
    abstract fun isDebugEnabled(): Boolean
    abstract fun isInfoEnabled(): Boolean
    abstract fun isWarnEnabled(): Boolean
    abstract fun isErrorEnabled(): Boolean
    abstract fun isFatalEnabled(): Boolean

    fun verbose(message: Any) {
        if (isVerboseEnabled()) {
            verboseImpl(message)
        }
    }

    fun verbose(message: Any, t: Throwable) {
        if (isVerboseEnabled()) {
            verboseImpl(message, t)
        }
    }

    fun debug(message: Any) {
        if (isDebugEnabled()) {
            debugImpl(message)
        }
    }

    fun debug(message: Any, t: Throwable) {
        if (isDebugEnabled()) {
            debugImpl(message, t)
        }
    }

    fun info(message: Any) {
        if (isInfoEnabled()) {
            infoImpl(message)
        }
    }

    fun info(message: Any, t: Throwable) {
        if (isInfoEnabled()) {
            infoImpl(message, t)
        }
    }

    fun warn(message: Any) {
        if (isWarnEnabled()) {
            warnImpl(message)
        }
    }

    fun warn(message: Any, t: Throwable) {
        if (isWarnEnabled()) {
            warnImpl(message, t)
        }
    }

    fun error(message: Any) {
        if (isErrorEnabled()) {
            errorImpl(message)
        }
    }

    fun error(message: Any, t: Throwable) {
        if (isErrorEnabled()) {
            errorImpl(message, t)
        }
    }

    fun fatal(message: Any) {
        if (isFatalEnabled()) {
            fatalImpl(message)
        }
    }

    fun fatal(message: Any, t: Throwable) {
        if (isFatalEnabled()) {
            fatalImpl(message, t)
        }
    }

    /**
     * These hooks run only after their level's check has passed, so implementations need not test
     * the level again. Both overloads of a level share one check.
     */
    protected abstract fun verboseImpl(message: Any)
    protected abstract fun verboseImpl(message: Any, t: Throwable)
    protected abstract fun debugImpl(message: Any)
    protected abstract fun debugImpl(message: Any, t: Throwable)
    protected abstract fun infoImpl(message: Any)
    protected abstract fun infoImpl(message: Any, t: Throwable)
    protected abstract fun warnImpl(message: Any)
    protected abstract fun warnImpl(message: Any, t: Throwable)
    protected abstract fun errorImpl(message: Any)
    protected abstract fun errorImpl(message: Any, t: Throwable)
    protected abstract fun fatalImpl(message: Any)
    protected abstract fun fatalImpl(message: Any, t: Throwable)
}
