/*
 * Writes task events as fine-level lines to TaskScheduler's logger and formats nanosecond
 * durations as short, rounded strings.
 */
package sched.task

object TaskLog
{
    private fun writeLog(task: Task, queue: WorkQueue, message: String)
    {
        // Padding the message to 22 characters lines up the task names across log lines.
        TaskScheduler.logger.fine("${queue.name} ${message.padEnd(22)}: ${task.name}")
    }

    fun log(task: Task, queue: WorkQueue, message: String)
    {
        writeLog(task, queue, message)
    }

    // Rounds half away from zero, then picks the unit. The 999_500 limits push values that would
    // round to 1000 up to the next unit: 999_499 ns gives "999 µs", while 999_500 ns gives "1 ms".
    // The seconds form adds a trailing space so it matches the two-letter units, and padStart(6)
    // widens short results, so 1_499_999 ns becomes "  1 ms".
    fun formatDuration(nanos: Long): String = when
    {
        nanos <= -999_500_000L -> "${(nanos - 500_000_000L) / 1_000_000_000L} s "
        nanos <= -999_500L -> "${(nanos - 500_000L) / 1_000_000L} ms"
        nanos <= 0L -> "${(nanos - 500L) / 1_000L} µs"
        nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
        nanos < 999_500_000L -> "${(nanos + 500_000L) / 1_000_000L} ms"
        else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s "
    }.padStart(6)
}
