package app.reader.layout

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import app.payment.AppPreferences
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.Chapter
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.Span
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The reader resumes at the stored position and turns pages with the page keys, across chapters; a
 * larger text size lays the chapters out again, also those reached by turning pages afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderTurnTest {
    /**
     * Ten paragraphs of 433 characters each: "Paragraph 0. " is 13, then 20 × 21 for the repeated
     * sentence.
     */
    private fun chapter(id: String) = Chapter(
        emptyMap(), id, id, List(10) { Block.Paragraph(listOf(Span.Text("Paragraph $it. " + "The grinder laughed. ".repeat(20)))) },
    )

    /**
     * Advances the main looper 50 ms of virtual time per round and sleeps 20 ms of real time, so
     * work on Dispatchers.IO can finish between rounds. Stops once [until] holds or [ms] of wall
     * time pass; without [until] it always waits the full [ms].
     */
    private fun settle(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun key(activity: ComponentActivity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun resumesAndTurnsPages() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val app = CydaTorApp().apply { prefs = AppPreferences(activity) }
        val toc = listOf(TocEntry("ch1", "One", "body", 10, "1"), TocEntry("ch2", "Two", "body", 10, "2"), TocEntry("ch3", "Three", "body", 10, "3"))
        val chapters = mutableStateMapOf("ch1" to chapter("ch1"), "ch2" to chapter("ch2"), "ch3" to chapter("ch3"))
        // Reopening the book: the position is read from the store, as the last session saved it.
        runBlocking { app.prefs.editPreferences { it[AppPreferences.positionKey] = "ch1:6:0" } }
        val position = mutableStateOf<Anchor?>(null)
        val pages = mutableStateMapOf<Int, PageLocator>()
        val manifest = mutableStateOf<Manifest?>(null)
        val counter = mutableIntStateOf(0)
        val colors = lightColorScheme()
        val typography = Typography()
        val style = mutableStateOf(TextStyle(fontSize = 16.sp, lineHeight = 22.sp))
        val none = mutableStateOf<Any?>(null)
        activity.setContent {
            val scope = rememberCoroutineScope()
            val measurer = rememberTextMeasurer()
            val mutex = remember { Mutex() }
            // Built at each composition with the contents of the manifest, as BookScreen builds it.
            val content = ReaderPageContent(
                LocalDensity.current, null, colors, typography, manifest.value?.toc.orEmpty(), pages, scope, app, mutex,
                measurer, style.value, counter, position, chapters, mutableStateOf(null), manifest, "en", none, none, none, 0,
            )
            BoxWithConstraints(Modifier.fillMaxSize()) { content(this) }
            // The book opens once the reader is on screen, as BookScreen opens it.
            LaunchedEffect(Unit) {
                // Set after the first composition, so the content is first built with an empty
                // table of contents and then rebuilt with the three chapters.
                manifest.value = withContext(Dispatchers.IO) { Manifest("e", 1, "Book", toc, emptyList(), 0, "r", emptyMap()) }
            }
        }
        // Section 0 is the resumed chapter and section 1 the next one; the fixed 1.5 s after gives
        // the pager time to reach the stored position.
        settle(30_000) { pages[0] != null && pages[1] != null }
        settle(1_500)
        // The stored position is read and survives until the pager has been brought to it.
        assertEquals(Anchor(0, 6, 0), position.value)
        val resumed = pages[0]!!.findPage(position.value!!)

        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0).requestFocus()
        val shown = { position.value!!.let { it.section to pages[it.section]?.findPage(it) } }
        // The next page in chapter 0, or page 0 of chapter 1 when the resumed page is the last:
        // with 5 screen pages and resumed = 4, next is 1 to 0.
        val next = if (resumed + 1 < pages[0]!!.screenPages.size) 0 to resumed + 1 else 1 to 0
        key(activity, KeyEvent.KEYCODE_PAGE_DOWN)
        settle(30_000) { shown() == next }
        assertEquals(next, shown())

        // DPAD_LEFT has to undo that PAGE_DOWN, also when it crossed into chapter 1.
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        settle(30_000) { shown() == (0 to resumed) }
        assertEquals(0 to resumed, shown())

        // A larger text size lays the chapters out again, also the one after the next chapter, laid
        // out while turning into the next.
        val size = { k: Int -> (pages[k]?.items?.last() as TextBlock?)?.layout?.layoutInput?.style?.fontSize }
        style.value = TextStyle(fontSize = 24.sp, lineHeight = 33.sp)
        settle(30_000) { size(0) == 24.sp }
        assertEquals(24.sp, size(0))
        // At most 30 presses, half a second apart, and only while still in section 0: enough to
        // turn into section 1, which lays out section 2.
        repeat(30) {
            if (position.value!!.section == 0) {
                key(activity, KeyEvent.KEYCODE_PAGE_DOWN)
                settle(500)
            }
        }
        settle(30_000) { pages[2] != null }
        assertEquals(24.sp, size(2))
    }
}
