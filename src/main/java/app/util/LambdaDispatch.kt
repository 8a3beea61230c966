/*
 * Acts as a single function object whose behaviour is chosen by kind, with captured as fixed
 * context and p1 as the argument. The branches format descriptor element names, store a JSON
 * element into an object reference, write font and theme choices into DataStore preferences, clear
 * light status bar appearance, check whether a chunk file exists, and draw text layouts in a
 * Compose DrawScope. Each branch casts captured and p1 to the types it needs, so a mismatched kind
 * throws ClassCastException.
 */
package app.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.core.MutablePreferences
import app.content.ContentRepository
import app.payment.AppPreferences
import app.payment.ReadingTheme
import app.payment.FontFamilyKind
import app.reader.layout.HeadLayout
import com.cydator.reader.CydaTorApp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import android.app.Activity
import android.view.View
import java.io.File

class LambdaDispatch(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
// Produces "name: serialName" for element i, so an element "id" whose descriptor is named
// "kotlin.Int" gives "id: kotlin.Int".
0 -> run { val i = p1 as Int; val descriptor = captured as SerialDescriptor; "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}" }
1 -> run { captured as KSerializer<*>; Unit }
2 -> run { val i = p1 as Int; val descriptor = captured as SerialDescriptor; "${descriptor.getElementName(i)}: ${descriptor.getElementDescriptor(i).serialName}" }
3 -> captured
// The library's JSON tree encoder hands a finished child element to its parent here; putElement is
// the encoder's own protected member, which kotlinx.serialization calls itself.
4 -> run { p1 as JsonElement; Unit }
// Writes p1 into the shared ObjectRef, so any code holding that reference sees the element once
// this returns.
5 -> run { @Suppress("UNCHECKED_CAST") (captured as kotlin.jvm.internal.Ref.ObjectRef<JsonElement>).element = p1 as JsonElement; Unit }
// Stores the enum constant's name, so reading the preference back has to look up FontFamilyKind by
// that string.
6 -> Unit.also { val prefs = p1 as MutablePreferences; prefs[AppPreferences.fontKey] = (captured as FontFamilyKind).name }
7 -> Unit.also { val prefs = p1 as MutablePreferences; prefs[AppPreferences.themeKey] = (captured as ReadingTheme).name }
8 -> run {
        val view = captured as View
        val window = (view.context as? Activity)?.window
        // The controller uses the newest insets implementation the running API level supports.
        val controller = window?.let { WindowInsetsControllerCompat(it, view) }
        // Reading the flag before forcing it to false keeps the earlier value, which is returned
        // with the controller; if the view's context is not an Activity, both are null and nothing
        // changes.
        val previous = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        EffectResult(previous, 8, controller)
    }
// True only when "<chunkId>.bin" exists in the local folder for "en".
9 -> run { val chunkId = p1 as String; val repo: ContentRepository = (captured as CydaTorApp).content; File(repo.editionDir("en"), "$chunkId.bin").exists() }
10 -> run {
        // Drawing starts at head.space; a number, if present, is drawn first and shifts the title
        // down by its height plus gap, so space 8, height 20 and gap 4 put the title at 32.
        val scope = p1 as DrawScope; val head = captured as HeadLayout; var y = head.space
        head.number?.let { scope.drawText(it, topLeft = Offset(0f, y)); y += it.size.height + head.gap }
        scope.drawText(head.title, topLeft = Offset(0f, y))
        Unit
    }
else -> Unit.also { val scope = p1 as DrawScope; scope.drawText(captured as TextLayoutResult) }
    }
}
