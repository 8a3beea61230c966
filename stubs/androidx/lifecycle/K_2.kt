// Stands in for androidx.lifecycle's ViewTreeLifecycleOwner (f get, j set),
// ViewTreeViewModelStoreOwner (g get) and ViewModel.viewModelScope (i).
package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

object K_2 {
    @JvmStatic fun f(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun j(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)
    @JvmStatic fun g(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
