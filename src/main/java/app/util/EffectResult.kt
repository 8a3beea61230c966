package app.util

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/**
 * What the status-bar effect (LambdaDispatch kind 8) leaves behind: on dispose it gives the status
 * bar back the light appearance it had ([previous]) before the effect forced it off.
 */
class EffectResult(
    private val previous: Boolean?,
    private val kind: Int,
    private val controller: WindowInsetsControllerCompat?,
) : DisposableEffectResult {
    override fun dispose() {
        // A null previous means nothing was recorded, and the appearance is left as it is.
        if (previous != null) controller?.isAppearanceLightStatusBars = previous
    }
}
