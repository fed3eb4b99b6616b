/*
 * Runs RepeatedCommandScheduler under Robolectric. Each run of the command puts its thread into
 * runs, so the test can wait for runs made on the scheduler's own thread. The test moves simulated
 * time with ShadowSystemClock and idles that thread's looper so due tasks run. The checks cover an
 * immediate first run, the default delay, repeats every commandDelay, and stopping on reset or at
 * maxCommandCounter.
 */
package com.pelrovio.core.sensor.utils

import android.os.HandlerThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class RepeatedCommandSchedulerTest {

    private val runs = LinkedBlockingQueue<Thread>()
    private val command = Runnable { runs.put(Thread.currentThread()) }

    @Test
    fun commandRunsAtOnceOnItsOwnThreadAndRepeatsUntilReset() {
        val scheduler = RepeatedCommandScheduler(commandDelay = 500)
        scheduler.enqueueRepeatedTask(command, false)
        // The first run shows the command runs on a HandlerThread named
        // "RepeatedCommandScheduler"; the cast gives the test its looper.
        val thread = runs.poll(5, SECONDS) as HandlerThread
        assertEquals("RepeatedCommandScheduler", thread.name)
        val looper = shadowOf(thread.looper)

        // Idling first shows nothing is due early; each 500 ms step then yields exactly one more
        // run.
        repeat(2) {
            looper.idle()
            assertNull(runs.poll())
            ShadowSystemClock.advanceBy(Duration.ofMillis(500))
            assertNotNull(runs.poll(5, SECONDS))
        }

        looper.idle()
        // After reset, even 5000 ms of simulated time brings no further run.
        scheduler.reset()
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000))
        looper.idle()
        assertNull(runs.poll())
    }

    @Test
    fun delayedCommandWaitsForCommandDelay() {
        val scheduler = RepeatedCommandScheduler()
        scheduler.enqueueRepeatedTask(command)
        // With the defaults the first run waits 1000 ms: 999 is not enough, and the 200 ms real
        // wait shows nothing ran.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999))
        assertNull(runs.poll(200, MILLISECONDS))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertNotNull(runs.poll(5, SECONDS))
        // Stops the repeat so it does not keep running after the test.
        scheduler.reset()
    }

    @Test
    fun commandWithoutSuccessStopsAtMaxCommandCounter() {
        // With maxCommandCounter = 3, only two runs are seen, the immediate one and one 500 ms
        // later.
        val scheduler = RepeatedCommandScheduler(maxCommandCounter = 3, commandDelay = 500)
        scheduler.enqueueRepeatedTask(command, false)
        val looper = shadowOf((runs.poll(5, SECONDS) as HandlerThread).looper)
        looper.idle()
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        assertNotNull(runs.poll(5, SECONDS))

        looper.idle()
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000))
        looper.idle()
        assertNull(runs.poll())
        // A nextScheduledTaskTime of ZERO shows that nothing is left queued on the looper.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }
}
