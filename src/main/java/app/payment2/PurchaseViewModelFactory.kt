/*
 * Builds a PaymentViewModel from the app's session, store and context, with a new ApiClient each
 * time.
 */
package app.payment2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import com.cydator.reader.CydaTorApp

internal class PurchaseViewModelFactory(private val app: CydaTorApp) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so every request yields a PaymentViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel(
            client = ApiClient(),
            session = app.session,
            store = app.store,
            appContext = app.applicationContext,
        ) as T
    }
}
