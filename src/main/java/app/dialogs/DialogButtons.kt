/*
 * Supplies the fixed label text for dialog buttons. Each kind draws one Material3.text: OK, Allow,
 * Deny, Update or Later. The companion object holds one shared instance per label, so callers pass
 * a ready-made content lambda instead of building a new one.
 */
package app.dialogs

import material.Material3
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

class DialogButtons(val kind: Int) : (RowScope, Any?, Any?) -> Any? {
    override fun invoke(scope: RowScope, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // Drawing is skipped only when changedArg masked with 0x11 equals 16 and
                // composer.skipping is true. For example, 16 and 0x11 = 16 skips, while 17 and
                // 0x11 = 17 draws the text again. The RowScope receiver is not used.
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Material3.text("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Material3.text("Allow", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Material3.text("Deny", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Material3.text("Update", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            else -> {
                // Kind 4, and every kind outside 0 to 3, draws Later.
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Material3.text("Later", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
        }
        return Unit
    }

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
