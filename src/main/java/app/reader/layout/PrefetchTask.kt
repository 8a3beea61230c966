package app.reader.layout

/**
 * Only forwards to the task; all the work is in b.
 */
suspend fun prefetch(task: I.l0_2) { task.b() }
