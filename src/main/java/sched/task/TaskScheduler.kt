/*
 * Holds one shared java.util.logging logger named after this object's class.
 */
package sched.task

import java.util.logging.Logger

object TaskScheduler {
    val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)
}
