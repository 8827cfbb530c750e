package sched.task

class LambdaTask(private val label: String, private val cancellable2: Boolean,
                 private val action: () -> Unit) : Task2(label,cancellable2) {

    /**
     * Runs the action once per call and always returns -1.
     */
    override fun execute(): Long {
        action()
        return -1L
    }
}
