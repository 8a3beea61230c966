package app.util

import ui.EffectResult
import ui.InsetsController
import text.Caption
import drawing.SessionContext
import app.payment.AppPreferences
import app.payment.BookSource
import app.payment.FontFamilyKind
import app.reader.layout.HeadLayout
import canvas.DrawTarget
import com.cydator.reader.CydaTorApp
import controls.InsetsImpl
import geometry.Points
import insets.InsetsImplApi26
import insets.InsetsImplApi30
import insets.InsetsImplApi35
import insets.InsetsImplBase
import insets.KeyboardControl
import kotlinx.serialization.json.internal.j0_2
import prefs.MutablePrefs
import serial.DescriptorOwner
import serial.GeneratedDescriptor
import android.app.Activity
import android.os.Build
import android.view.View
import storage.ContentRepository
import java.io.File

/**
 * kind picks the behaviour; captured is the value that behaviour reads, and p1 is the call
 * argument.
 */
class LambdaDispatch(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
0 -> run { val i = p1 as Int; val e = captured as IndexedDescriptors; "${e.names[i]}: ${e.descriptors[i].serialName}" }
1 -> run { captured as DescriptorOwner; Unit }
2 -> run { val i = p1 as Int; val e = captured as GeneratedDescriptor; "${e.elementNames[i]}: ${e.getElementDescriptor(i).serialName}" }
3 -> captured
4 -> kotlinx.serialization.json.internal.d_2.a(captured as kotlinx.serialization.json.internal.d_2, p1 as kotlinx.serialization.json.k_2)
5 -> j0_2.a(captured as kotlin.jvm.internal.w_2, p1 as kotlinx.serialization.json.k_2)
6 -> Unit.also { val b = p1 as MutablePrefs; b.put(AppPreferences.fontKey, (captured as FontFamilyKind).name) }
7 -> Unit.also { val b = p1 as MutablePrefs; b.put(AppPreferences.themeKey, (captured as BookSource).name) }
8 -> run {
        val e = captured as View
        // The window is null when the view's context is not an Activity; then no controller is
        // built and the result carries null.
        val w = (e.context as? Activity)?.window
        val controller = w?.let {
            InsetsController().also { c ->
                if (Build.VERSION.SDK_INT >= 30) {
                    KeyboardControl(e).view = e
                }
                val sdk = Build.VERSION.SDK_INT
                // Uses the newest insets implementation the running API level supports.
                c.impl = when {
                    sdk >= 35 -> InsetsImplApi35(it)
                    sdk >= 30 -> InsetsImplApi30(it)
                    sdk >= 26 -> InsetsImplApi26(it)
                    else -> InsetsImplBase(it)
                }
            }
        }
        // The current light-status-bar state is read before it is forced off, so the result keeps
        // the previous value.
        val v = controller?.let { (it.impl as InsetsImpl).isLightStatusBars() }
        controller?.setLightStatusBars(false)
        EffectResult(v, 8, controller)
    }
// True only when "<s>.bin" exists in the local folder for "en".
9 -> run { val s = p1 as String; val r: ContentRepository = (captured as CydaTorApp).content; File(r.localFolder("en"), "$s.bin").exists() }
10 -> run {
        // The number, when present, sits at space and the title below it; space 10, height 40, gap
        // 8 puts the title at 58.
        val d = p1 as DrawTarget; val h = captured as HeadLayout; var y = h.space
        // The caption's packed size keeps its height in the low 32 bits.
        h.number?.let { SessionContext.drawLayout(d, it, Points.offset(0f, y), 250); y += (it.size and 0xffffffffL).toInt() + h.gap }
        SessionContext.drawLayout(d, h.title, Points.offset(0f, y), 250)
        Unit
    }
else -> Unit.also { val d = p1 as DrawTarget; SessionContext.drawLayout(d, captured as Caption, 0L, 254) }
    }
}
