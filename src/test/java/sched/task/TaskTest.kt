/*
 * Covers the scheduler task types. A task binds to a single WorkQueue, and LambdaTask runs its
 * action on every execute. TaskLog writes its lines through TaskScheduler's logger and formats
 * durations given in nanoseconds.
 */
package sched.task

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TaskTest {

    @Test
    fun taskAttachesToOneQueueOnly() {
        val task = LambdaTask("ping", true) {}
        val queue = WorkQueue("Q1")
        task.attachQueue(queue)
        // Attaching the same queue again is accepted; only a different queue throws
        // IllegalStateException.
        task.attachQueue(queue)
        assertSame(queue, task.queue)
        try {
            task.attachQueue(WorkQueue("Q2"))
            throw AssertionError("attached twice")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun lambdaTaskRunsItsActionEachTime() {
        var runs = 0
        val task = LambdaTask("count", false) { runs++ }
        // execute returns -1 on each call, while the action runs every time.
        assertEquals(-1L, task.execute())
        assertEquals(-1L, task.execute())
        assertEquals(2, runs)
    }

    @Test
    fun taskLogFormatsTheLineAndDurations() {
        val lines = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { lines += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // The level is lowered to FINE so the line is not filtered out, and the handler is removed
        // in finally so later logging does not reach it.
        TaskScheduler.logger.level = Level.FINE
        TaskScheduler.logger.addHandler(handler)
        try {
            TaskLog.log(LambdaTask("ping", true) {}, WorkQueue("Q1"), "scheduled")
        } finally {
            TaskScheduler.logger.removeHandler(handler)
        }
        // The event name is padded to a fixed width: "scheduled" has 9 characters plus 13 spaces,
        // 22 in all, before the colon and the task name.
        assertEquals(listOf("Q1 scheduled" + " ".repeat(13) + ": ping"), lines)

        // Values round half away from zero and pad to three characters: 1,500 ns is 1.5 µs, shown
        // as 2 and -1,500 as -2; 999,500 ns shows as 1 ms; 2.5 billion ns becomes 3 s with a
        // trailing space to line up with two-letter units.
        assertEquals("  2 µs", TaskLog.formatDuration(1_500L))
        assertEquals(" -2 µs", TaskLog.formatDuration(-1_500L))
        assertEquals("  1 ms", TaskLog.formatDuration(999_500L))
        assertEquals("  3 s ", TaskLog.formatDuration(2_500_000_000L))
    }
}
