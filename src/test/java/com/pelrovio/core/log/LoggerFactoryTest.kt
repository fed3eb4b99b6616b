/*
 * Tests the global LoggerFactory.instance. With no factory installed, loggers are idle and the
 * level is OFF. An installed factory hands out one cached logger per tag, cut to 23 characters,
 * and writes only calls at or above its level. Output goes into the lines list, and the instance
 * is cleared after each test.
 */
package com.pelrovio.core.log

import com.pelrovio.core.log.LoggerFactory.Level
import com.pelrovio.example.PrintLoggerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class LoggerFactoryTest {

    private val lines = mutableListOf<String>()
    private val factory = PrintLoggerFactory { lines += it }

    @After
    fun uninstall() {
        // instance is global, so clearing it keeps the next test from seeing this factory; the
        // no-factory test depends on it.
        LoggerFactory.instance = null
    }

    @Test
    fun withoutFactoryEveryLoggerIsIdleAndLevelIsOff() {
        val logger = LoggerFactory.getLogger("Anything")
        assertFalse(logger.isFatalEnabled())
        logger.fatal("dropped")
        assertEquals(Level.OFF, LoggerFactory.getLevel())
    }

    @Test
    fun installedFactoryCachesOneLoggerPerTruncatedTag() {
        LoggerFactory.instance = factory
        // A newly installed factory reports OFF until setLevel is called.
        assertEquals(Level.OFF, LoggerFactory.getLevel())
        factory.setLevel(Level.WARN)
        assertEquals(Level.WARN, LoggerFactory.getLevel())

        // The class overload uses the simple class name as the tag, so both calls give the same
        // cached logger.
        assertSame(LoggerFactory.getLogger(LoggerFactoryTest::class), LoggerFactory.getLogger("LoggerFactoryTest"))
        val longTag = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234"
        val logger = LoggerFactory.getLogger(longTag)
        // The 30-character tag is cut to its first 23, "ABCDEFGHIJKLMNOPQRSTUVW", and both tags
        // map to one instance.
        assertSame(logger, LoggerFactory.getLogger(longTag.take(23)))
        logger.warn("hello")
        // The truncation warning is logged only once, under the tag "LoggerFactory", because the
        // second lookup already uses the short tag.
        assertEquals(
            listOf(
                "WARN/LoggerFactory: Truncating log tag length as it exceed 23, the limit imposed by Android on certain API Levels",
                "WARN/ABCDEFGHIJKLMNOPQRSTUVW: hello"
            ),
            lines
        )
    }

    @Test
    fun eachCallReachesItsImplOnlyWhenItsLevelIsEnabled() {
        LoggerFactory.instance = factory
        val logger = LoggerFactory.getLogger("Levels")
        val t = IllegalStateException("t")
        // Each level appears twice; the entry at an odd index also passes the throwable.
        val calls = listOf<Pair<Level, (Logger) -> Unit>>(
            Level.VERBOSE to { it.verbose("m") }, Level.VERBOSE to { it.verbose("m", t) },
            Level.DEBUG to { it.debug("m") }, Level.DEBUG to { it.debug("m", t) },
            Level.INFO to { it.info("m") }, Level.INFO to { it.info("m", t) },
            Level.WARN to { it.warn("m") }, Level.WARN to { it.warn("m", t) },
            Level.ERROR to { it.error("m") }, Level.ERROR to { it.error("m", t) },
            Level.FATAL to { it.fatal("m") }, Level.FATAL to { it.fatal("m", t) }
        )
        for (threshold in Level.values()) {
            lines.clear()
            factory.setLevel(threshold)
            calls.forEach { it.second(logger) }
            // At WARN, for instance, six lines are expected: WARN, ERROR and FATAL, each plain and
            // with " (java.lang.IllegalStateException: t)".
            val expected = calls.mapIndexedNotNull { i, (level, _) ->
                if (level.value < threshold.value) null
                else "$level/Levels: m" + if (i % 2 == 1) " ($t)" else ""
            }
            assertEquals("at $threshold", expected, lines)
        }
    }
}
