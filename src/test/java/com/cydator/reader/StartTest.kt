/*
 * Builds MainActivity under Robolectric, polls the Compose semantics tree until its text stops
 * changing, then prints those texts, renders the window to a PNG and checks the screen. Each
 * polling round first runs the main looper's queued work, so the tree read next reflects what was
 * posted. screenTexts walks the unmerged tree depth-first.
 */
package com.cydator.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start as the device runs it: CydaTorApp, then MainActivity, against the backend stand-in.
 * Prints what the first screen shows and saves it as target/start.png (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun startShowsTheFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) as ViewGroup
        // Both getChildAt(0) casts assume a fixed hierarchy, and a different child type fails the
        // test with a ClassCastException.
        val host = content.getChildAt(0) as ViewGroup
        var texts = emptyList<String>()
        // The session restore and the first requests run off the main thread: wait until the
        // screen's text settles.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = screenTexts(host.getChildAt(0) as RootForTest)
            // Stops only after two consecutive identical, non-empty reads; after 100 rounds
            // without that, the last read is kept.
            if (now.isNotEmpty() && now == texts) break
            texts = now
            Thread.sleep(100)
        }
        println("The first screen shows:\n  " + texts.joinToString("\n  "))
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so this needs the decor view to have been
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Infix `and` binds tighter than `!=`, so this tests the FLAG_SECURE bit itself.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertTrue(texts.isNotEmpty())
    }

    private fun screenTexts(root: RootForTest): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            // Editable text is bracketed so input fields stand out in the printed list.
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        // The unmerged tree gives each node's own text, not texts merged up from its children.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
