// Stands in for androidx.activity.compose's default content layout params of setContent.
package layout

import android.view.ViewGroup

object ContentLayout {
    @JvmField
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
