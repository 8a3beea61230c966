package com.cydator.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment.runPaymentWatch

class PaymentWatch {
    class PaymentWatchWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
        /**
         * Runs on the IO dispatcher. The cast only works when the application class is
         * CydaTorApp.
         */
        override suspend fun doWork(): Result {
            return withContext(Dispatchers.IO) {
                runPaymentWatch(applicationContext as CydaTorApp)
            }
        }
    }
}
