/*
 * Builds every requested ViewModel through createViewModel on its Java class, ignoring the
 * creation extras and casting the result unchecked.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.createViewModel
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM =
        createViewModel(modelClass.java) as VM
}
