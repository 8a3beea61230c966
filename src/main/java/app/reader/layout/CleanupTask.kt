package app.reader.layout

/**
 * Only forwards to the task, the same as prefetch.
 */
suspend fun cleanup(task: androidx.compose.material3.DrawerState) { task.close() }
