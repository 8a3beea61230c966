package taskqueue

abstract class Task(@JvmField val name: String, @JvmField val daemon: Boolean) {
  /** The queue and its condition which this task is scheduled. Null if this is not enqueued. */
  @JvmField var queue: TaskQueue? = null

  /**
   * -1L means no execution is scheduled, the same value runOnce returns to stop.
   */
  @JvmField var nextExecuteNanos = -1L

  /** Returns the next execution in nanos, or -1L if there shouldn't be an execution. */
  abstract fun runOnce(): Long

  final override fun toString() = name
}
