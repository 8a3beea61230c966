// Stands in for androidx.compose.material3.CircularProgressIndicator (indeterminate), called with its
// composer, changed flags and default mask.
package I

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object M1_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            CircularProgressIndicator(if (default and 1 == 0 && modifier != null) modifier else Modifier)
        }
        composableLambdaInstance(0x3a1f0001, true, body).invoke(composer, 1)
    }
}
