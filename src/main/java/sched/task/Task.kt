/*
 * Base for named units of work that a queue runs. A task records the one queue it belongs to, a
 * cancellable flag fixed at construction and a sequence number, and subclasses do the work in
 * execute.
 */
package sched.task

abstract class Task(val name: String, private val cancellable: Boolean = true) {

    var queue: WorkQueue? = null
        private set

    /**
     * A task belongs to at most one queue. Re-attaching to the same queue does nothing, and any
     * other queue throws. The setter is private, so it is never cleared afterwards.
     */
    fun attachQueue(queue: WorkQueue) {
        if (this.queue === queue) {
            return
        }
        if (this.queue != null) {
            throw IllegalStateException("task is in multiple queues")
        }

        this.queue = queue
    }
    val isCancellable: Boolean
        get() = cancellable

    var sequence: Long = -1L

    override fun toString(): String = name


    abstract fun execute(): Long
}
