/*
 * Describes a planned run of sessions: a start time, an ASCII-encoded identifier, session duration
 * and interval, session count and a start delay. Builder gathers the values, checks the identifier
 * length against MAX_SESSION_ID_LENGTH as each identifier is set, and fills in the start time in
 * build(). The companion factories preset a continuous collection. The ID and duration must be set
 * before build(), while interval, count and delay have defaults.
 */
package com.pelrovio.core.sensor.info

import com.pelrovio.core.utils.ONE_SECOND_IN_MILLISECONDS

@ExperimentalUnsignedTypes
class SessionCollectionInfo private constructor(
    val sessionCollectionStartTime: ULong,
    val sessionCollectionId: ByteArray,
    val sessionDuration: UInt,
    val sessionInterval: UInt,
    val numSessions: UShort,
    val delay: UInt
) {

    companion object {
        /**
         * This is the zero duration that the three continuous factories pass to the builder.
         */
        val CONTINUOUS_SESSION_COLLECTION: UInt = 0U

        /**
         * Presets zero delay, continuous duration, interval 1 and one session. The start time is
         * left to build(), so it becomes the current time.
         */
        fun getContinuousSessionCollection(sessionCollectionId: ULong): SessionCollectionInfo =
            Builder().sessionCollectionDelay(0U)
                .sessionCollectionId(sessionCollectionId)
                .sessionDuration(CONTINUOUS_SESSION_COLLECTION)
                .sessionInterval(1U)
                .numSessions(1U)
                .build()

        /**
         * Same preset as above. Only the ID overload it forwards to differs, so the length limit
         * still applies.
         */
        fun getContinuousSessionCollection(sessionCollectionId: String): SessionCollectionInfo =
            Builder().sessionCollectionDelay(0U)
                .sessionCollectionId(sessionCollectionId)
                .sessionDuration(CONTINUOUS_SESSION_COLLECTION)
                .sessionInterval(1U)
                .numSessions(1U)
                .build()

        fun getContinuousSessionCollection(sessionCollectionId: ByteArray): SessionCollectionInfo =
            Builder().sessionCollectionDelay(0U)
                .sessionCollectionId(sessionCollectionId)
                .sessionDuration(CONTINUOUS_SESSION_COLLECTION)
                .sessionInterval(1U)
                .numSessions(1U)
                .build()
    }

    class Builder {
        /**
         * Stays null until set; build() then substitutes the current time.
         */
        private var sessionCollectionStartTime: ULong? = null
        /**
         * ID and duration have no default, and build() throws NullPointerException if either is
         * still null.
         */
        private var sessionCollectionId: ByteArray? = null
        private var sessionDuration: UInt? = null
        private var sessionInterval: UInt = 1U
        private var numSessions: UShort = 1U
        private var sessionCollectionDelay: UInt = 0U

        fun sessionCollectionStartTime(sessionCollectionStartTime: ULong): Builder {
            this.sessionCollectionStartTime = sessionCollectionStartTime
            return this
        }

        fun sessionCollectionId(sessionCollectionId: ULong): Builder {
            // The limit counts the decimal digits of the number, which are then stored as ASCII
            // bytes; for example, 12345 becomes five bytes.
            if (sessionCollectionId.toString().length > MAX_SESSION_ID_LENGTH) {
                throw IllegalArgumentException("Length of session collection ID cannot be greater than $MAX_SESSION_ID_LENGTH")
            }
            this.sessionCollectionId = sessionCollectionId.toString().toByteArray(Charsets.US_ASCII)
            return this
        }

        fun sessionCollectionId(sessionCollectionId: String): Builder {
            // The check counts characters. US_ASCII encoding turns each non-ASCII character into a
            // replacement byte rather than rejecting it.
            if (sessionCollectionId.length > MAX_SESSION_ID_LENGTH) {
                throw IllegalArgumentException("Length of session collection ID cannot be greater than $MAX_SESSION_ID_LENGTH")
            }
            this.sessionCollectionId = sessionCollectionId.toByteArray(Charsets.US_ASCII)
            return this
        }

        fun sessionCollectionId(sessionCollectionId: ByteArray): Builder {
            if (sessionCollectionId.size > MAX_SESSION_ID_LENGTH) {
                throw IllegalArgumentException("Length of session collection ID cannot be greater than $MAX_SESSION_ID_LENGTH")
            }
            // The caller's array is kept as given, so later changes to it show up in the built
            // object.
            this.sessionCollectionId = sessionCollectionId
            return this
        }

        fun sessionDuration(sessionDuration: UInt): Builder {
            this.sessionDuration = sessionDuration
            return this
        }

        fun sessionInterval(sessionInterval: UInt): Builder {
            this.sessionInterval = sessionInterval
            return this
        }

        fun numSessions(numSessions: UShort): Builder {
            this.numSessions = numSessions
            return this
        }

        fun sessionCollectionDelay(sessionCollectionDelay: UInt): Builder {
            this.sessionCollectionDelay = sessionCollectionDelay
            return this
        }

        fun build(): SessionCollectionInfo {
            if (sessionCollectionId == null || sessionDuration == null) { throw NullPointerException() }
            // Default start time is now, in seconds since the epoch
            if (sessionCollectionStartTime == null) {
                // Integer division drops the remainder; for example, 5999 ms gives 5 s. The value
                // is written back into the builder, so building again reuses this time instead of
                // taking a new one.
                sessionCollectionStartTime = (System.currentTimeMillis() / ONE_SECOND_IN_MILLISECONDS).toULong()
            }

            // The non-null assertions hold because of the checks above, and the builder's
            // sessionCollectionDelay becomes the delay property.
            return SessionCollectionInfo(sessionCollectionStartTime!!, sessionCollectionId!!, sessionDuration!!,
                sessionInterval, numSessions, sessionCollectionDelay)
        }
    }

    override fun toString(): String {
        // The ID prints as a list of byte values, not as text.
        return "{" +
                "Collection start time: $sessionCollectionStartTime" +
                ", Collection ID: ${sessionCollectionId.contentToString()}" +
                ", Session Duration: $sessionDuration" +
                ", Session Interval: $sessionInterval" +
                ", Number of Sessions: $numSessions" +
                ", Delay start: $delay" +
                "}"
    }
}
