package app.payment2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydator.reader.CydaTorApp

/**
 * Returns a PaymentViewModel whatever class is asked for, cast to T, on the app's API client,
 * session and preference store.
 */
internal class PurchaseViewModelFactory(private val app: CydaTorApp) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel(
            repository = app.session.api,
            messages = app.session,
            prefs = app.store,
            context = app.applicationContext,
        ) as T
    }
}
