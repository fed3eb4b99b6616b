/*
 * Runs a command repeatedly on a background thread, posting it again with a fixed delay after each
 * run. A counter goes up on each post and down on each onCommandSuccessful call. Once the counter
 * reaches maxCommandCounter, the wrapper stops running and stops posting itself. reset drops every
 * pending post and sets the counter back to zero.
 */
package com.pelrovio.core.sensor.utils

import android.os.Handler
import android.os.HandlerThread

class RepeatedCommandScheduler(
    val maxCommandCounter: Int = DEFAULT_MAX_COMMAND_COUNT,
    val commandDelay: Long = DEFAULT_COMMAND_PERIOD
) {

    /**
     * Built on first use, so every task runs one at a time on this single started HandlerThread.
     */
    private val commandHandler: Handler by lazy {
        HandlerThread(RepeatedCommandScheduler::class.simpleName).apply {
            start()
        }.looper.let {
            Handler(it)
        }
    }

    /**
     * Example: with a max of 20, an increment from 20 to 21 is dropped, and so is a decrement
     * below 0.
     */
    private var commandCounter = DEFAULT_COMMAND_COUNTER
        set(value) {
            if (field == value) {
                return
            }
            // Values outside the allowed range are silently ignored
            if (value in DEFAULT_COMMAND_COUNTER..maxCommandCounter) {
                field = value
            }
        }

    fun enqueueRepeatedTask(runnable: Runnable) {
        enqueueRepeatedTask(runnable, true)
    }

    fun enqueueRepeatedTask(runnable: Runnable, withDelay: Boolean) {
        // After each run the wrapper posts itself again with commandDelay, so it keeps repeating
        // until reset() clears the queue, or until maxCommandCounter commands are pending without
        // onCommandSuccessful.
        val appendedRunnable = Runnable {
            if (commandCounter < maxCommandCounter) {
                runnable.run()
                enqueueRepeatedTask(runnable, true)
            }
        }
        commandCounter++
        if (withDelay) {
            commandHandler.postDelayed(appendedRunnable, commandDelay)
        } else {
            commandHandler.post(appendedRunnable)
        }
    }

    fun reset() {
        // Passing null removes every callback and message posted to this handler.
        commandHandler.removeCallbacksAndMessages(null)
        commandCounter = DEFAULT_COMMAND_COUNTER
    }

    fun onCommandSuccessful() {
        commandCounter--
    }

    private companion object {
        private const val DEFAULT_MAX_COMMAND_COUNT: Int = 20
        private const val DEFAULT_COMMAND_COUNTER: Int = 0
        private const val DEFAULT_COMMAND_PERIOD: Long = 1000
    }
}
