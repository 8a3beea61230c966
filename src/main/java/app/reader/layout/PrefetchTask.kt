package app.reader.layout

import androidx.compose.material3.DrawerState

/**
 * Only forwards to the task; all the work is in b.
 */
suspend fun prefetch(task: DrawerState) { task.close() }
