package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

/**
 * Each kind draws one fixed button label; kinds above 3 all draw "Later".
 */
class DialogButtons(val kind: Int) : (RowScope, Any?, Any?) -> Any? {
    override fun invoke(scope: RowScope, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                runComposable(composerArg, changedArg) { Text("OK") }
            }
            1 -> {
                runComposable(composerArg, changedArg) { Text("Allow") }
            }
            2 -> {
                runComposable(composerArg, changedArg) { Text("Deny") }
            }
            3 -> {
                runComposable(composerArg, changedArg) { Text("Update") }
            }
            else -> {
                runComposable(composerArg, changedArg) { Text("Later") }
            }
        }
        return Unit
    }

    /**
     * Shared instances, so callers reuse one object per label instead of allocating a new one on
     * each composition.
     */
    companion object {
        @JvmField
        val okContent = DialogButtons(0)

        @JvmField
        val allowContent = DialogButtons(1)

        @JvmField
        val denyContent = DialogButtons(2)

        @JvmField
        val updateContent = DialogButtons(3)

        @JvmField
        val laterContent = DialogButtons(4)
    }
}
