// Stands in for androidx.compose.foundation.layout.Spacer (b), called with its composer.
package t

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        composableLambdaInstance(0x5bac0001, true, body).invoke(composer, 1)
    }
}
