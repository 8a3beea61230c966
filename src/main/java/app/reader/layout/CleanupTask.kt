package app.reader.layout

import I.b

/**
 * Only forwards to the task, the same as prefetch.
 */
suspend fun cleanup(task: I.l0_2) { task.b() }
