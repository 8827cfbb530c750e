/*
 * Wraps a no-argument lambda as a Task. Each execute call runs the lambda once and always returns
 * -1.
 */
package sched.task

class LambdaTask(private val label: String, private val cancellable: Boolean,
                 private val action: () -> Unit) : Task(label,cancellable) {

    override fun execute(): Long {
        action()
        return -1L
    }
}
