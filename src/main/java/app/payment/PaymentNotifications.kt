package app.payment

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.cydator.reader.PaymentWatch
import java.util.concurrent.TimeUnit

/**
 * Background watch of a submitted order: WorkManager runs PaymentWatch.PaymentWatchWorker
 * (runPaymentWatch) until the order is approved or rejected, and a notification tells the buyer.
 * Every call is guarded, so a missing WorkManager or notification permission never breaks the
 * purchase screens.
 */
object PaymentNotifications {
    /** Unique name of the watch job; a new watch replaces the old one. */
    const val WORK_NAME = "payment_watch"
    /**
     * Once the system has created a channel it keeps that channel's settings, so changing the name
     * or importance here does not reach phones that already have it.
     */
    const val CHANNEL_ID = "payments"
    /**
     * Both outcomes use one id, so a later notification replaces the earlier one.
     */
    const val NOTIFICATION_ID = 1001

    /** Enqueues the watch for the order [code] (on a network connection, retried with backoff). */
    @JvmStatic
    fun enqueueWatch(context: Context, code: String) {
        // With LINEAR backoff, each retry waits 30 s longer than the one before: 30, 60, 90 s and
        // so on.
        val request = OneTimeWorkRequestBuilder<PaymentWatch.PaymentWatchWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
            .setInputData(workDataOf("order_code" to code))
            .build()
        // getInstance throws when WorkManager is not initialised. The failure is dropped and the
        // order then goes unwatched.
        runCatching {
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }

    /** Cancels the watch, if any. */
    @JvmStatic
    fun cancelWatch(context: Context) {
        runCatching { WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME) }
    }

    /**
     * Shows the payment's outcome: "the book is ready" when [approved], otherwise "not approved".
     * Tapping it opens the app. Nothing is shown without the notification permission.
     */
    @JvmStatic
    @JvmOverloads
    fun showPaymentNotification(context: Context, approved: Boolean = true) {
        // The notification permission is checked at runtime only from Android 13, so earlier
        // versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return
        // Channels exist only from Android 8. Creating an existing channel again leaves its
        // settings as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Payments", NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        // Android 12 and later require FLAG_IMMUTABLE. Without a launch intent the notification
        // gets no tap action.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(if (approved) "Payment approved" else "Payment not approved")
            .setContentText(
                if (approved) "Your book is ready. Tap to open it."
                else "We couldn't match your payment. Open the app to start over.",
            )
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // The permission was taken away between the check and the call.
        }
    }
}
