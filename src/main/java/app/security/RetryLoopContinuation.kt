package app.security

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Runs one step of [owner] (frame time, duration scale at the start) on every frame while the
 * scope stays active.
 */
fun retryLoop(owner: (Long, Float) -> Unit): suspend CoroutineScope.() -> Unit = {
  val startTime = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
  while (isActive) {
    // Each iteration waits for one frame, so the step runs once per frame until cancellation.
    withFrameNanos { owner(it, startTime) }
  }
}
