package app.reader.layout

import androidx.compose.material3.DrawerState

/**
 * Only forwards to the task, the same as prefetch.
 */
suspend fun cleanup(task: DrawerState) { task.close() }
