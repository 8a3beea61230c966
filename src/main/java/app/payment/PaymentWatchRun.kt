package app.payment

import androidx.work.ListenableWorker
import com.cydator.reader.CydaTorApp

/**
 * One run of the background payment watch (PaymentWatch.PaymentWatchWorker): fetches the pending
 * order and notifies when it is approved or rejected. Retries (WorkManager's backoff) while the
 * order is still waiting or the server cannot be reached; ends when no order is pending.
 */
suspend fun runPaymentWatch(app: CydaTorApp): ListenableWorker.Result {
    // With no pending order there is nothing to watch, so the work ends as a success instead of
    // retrying.
    val code = app.store.pendingOrder ?: return ListenableWorker.Result.success()
    // Any failure here, from the network or elsewhere, counts as unreachable and is retried with
    // the backoff set in enqueueWatch.
    val order = runCatching { app.session.api.fetchOrder(code) }.getOrNull()
        ?: return ListenableWorker.Result.retry()
    return when {
        order.isApproved() -> {
            PaymentNotifications.showPaymentNotification(app, approved = true)
            ListenableWorker.Result.success()
        }
        order.isRejected() -> {
            PaymentNotifications.showPaymentNotification(app, approved = false)
            ListenableWorker.Result.success()
        }
        else -> ListenableWorker.Result.retry()
    }
}
