package sched.task

/** A named queue that tasks attach to. */
class WorkQueue(val name: String)
