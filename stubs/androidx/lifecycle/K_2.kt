// Stands in for androidx.lifecycle's ViewTreeLifecycleOwner (f get, j set) and
// ViewTreeViewModelStoreOwner (g get).
package androidx.lifecycle

import android.view.View

object K_2 {
    @JvmStatic fun f(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun j(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)
    @JvmStatic fun g(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
