package app.security

import clock.FrameClocks
import frame.FrameStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/** Runs one [FrameStep] for [owner] on every frame while the scope stays active. */
fun retryLoop(owner: RetryOwner): suspend CoroutineScope.() -> Unit = {
  val startTime = FrameTiming.durationScale(coroutineContext)
  while (isActive) {
    // Each iteration waits for one frame, so the step runs once per frame until cancellation.
    FrameClocks.clockOf(currentCoroutineContext()).withFrame(FrameStep(owner, startTime))
  }
}
