/*
 * Tests the reader's navigation and settings helpers directly, without composing a screen. Each
 * test builds plain mutableStateOf holders, passes them to a helper, and asserts how the helper
 * rewrote them. The companion's two-chapter contents and manifest feed the go-to-page test here
 * and are also reused by ReaderNavUiTest. The go-to-page, folio, footnote and zoom helpers have
 * finished writing their holders by the time they return, so the asserts follow each call at once.
 * Only the settings test suspends: it reads the first value of the app's reading-preferences flow
 * after all the setters have run.
 */
package app.reader.layout

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.payment.AppPreferences
import app.payment.ReadingTheme
import app.payment.FontFamilyKind
import com.cydator.reader.CydaTorApp
import com.cydator.reader.data.model.Manifest
import com.cydator.reader.data.model.PageTarget
import com.cydator.reader.data.model.TocEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reader's navigation and settings jobs, below the screens that host them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderNavTest {
    /** Two chapters and their printed pages, shared with [ReaderNavUiTest]. */
    companion object {
        /**
         * Sections follow list order: c1 is section 0 and c2 is section 1. The anchors and the
         * TocSelectAction index in the tests below use these numbers.
         */
        internal val toc = listOf(
            TocEntry(id = "c1", title = "One", part = "body", blocks = 3, number = "1", printStart = "1", printEnd = "4"),
            TocEntry(id = "c2", title = "Two", part = "body", blocks = 5, number = "2", printStart = "5", printEnd = "9"),
        )
        /**
         * The pages map is keyed by printed label. The go-to-page test types "XII " and still
         * lands on the "xii" entry, and it relies on "400" being absent.
         */
        internal val manifest = Manifest(
            edition = "en",
            version = 1,
            title = "Half a Knife",
            toc = toc,
            chunks = emptyList(),
            footnoteCount = 0,
            revision = "",
            pages = mapOf("7" to PageTarget("c2", 3), "xii" to PageTarget("c1", 0)),
        )
    }

    @Test
    fun goToPageJumpsToTheLabelsBlockOrShowsAnError() {
        val visible = mutableStateOf(true)
        val target = mutableStateOf<Anchor?>(null)
        val text = mutableStateOf("XII ")
        // Starts as "old" so the test can see that a successful submit clears an earlier message.
        val error = mutableStateOf<String?>("old")
        // This is the callback submit uses on success. Through it the anchor lands in target and
        // visible turns false.
        val onNavigate = TocTargetSetter(toc, visible, target)
        GoToPageDialog.submit(manifest, 0, onNavigate, text, error)
        // Section 0 and block 0 come from the "xii" PageTarget("c1", 0). The label rides along
        // trimmed, in the case it was typed.
        assertEquals(Anchor(0, 0, 0, "XII"), target.value)
        assertFalse(visible.value)
        assertNull(error.value)

        // Reopens the dialog so the failing submit can be checked for leaving it open.
        visible.value = true
        text.value = "400"
        GoToPageDialog.submit(manifest, 0, onNavigate, text, error)
        assertEquals("There is no page 400 in the printed edition.", error.value)
        assertTrue(visible.value)
        // A failed lookup leaves target untouched, so it still holds the anchor from the first
        // submit.
        assertEquals(Anchor(0, 0, 0, "XII"), target.value)
    }

    @Test
    fun printedLabelResolvesToItsBlock() {
        // The last list holds one label per block. Block 0 has none, so "7" is found at index 2.
        val chapter = PageLocator(1, null, listOf(Any(), Any(), Any()), emptyList<Any>(), listOf(null, "6", "7"))
        // The resolved anchor points at block 2, and its label is null.
        assertEquals(Anchor(1, 2, 0, null), resolveFolio(chapter, Anchor(1, 0, 0, "7")))
        // An unknown label leaves the anchor as it was.
        assertEquals(Anchor(1, 0, 0, "99"), resolveFolio(chapter, Anchor(1, 0, 0, "99")))
    }

    @Test
    fun goToPageLandsWhereThePrintedPageStartsInsideTheBlock() {
        // The paragraph's print pages start at "6" and list one break inside its text: page "7"
        // begins at character 10.
        val chapter = com.cydator.reader.data.model.Chapter(
            emptyMap(),
            "c2",
            "Two",
            listOf(
                com.cydator.reader.data.model.Block.Paragraph(
                    listOf(com.cydator.reader.data.model.Span.Text("The grinder laughed when she asked about the handle.")),
                    com.cydator.reader.data.model.PrintPages("6", listOf(10 to "7")),
                ),
            ),
        )
        // The mark for page 7 sits at character 10 of the laid-out text.
        assertEquals(Anchor(1, 0, 10, null), folioStart(chapter, Anchor(1, 0, 0, "7")))
        // The block's own first page needs no move.
        assertEquals(Anchor(1, 0, 0, "6"), folioStart(chapter, Anchor(1, 0, 0, "6")))
    }

    @Test
    fun footnoteTapSelectsTheChaptersNote() {
        val selected = mutableStateOf<Any?>(null)
        // With chapter index 1 and note 3, this stores toc[1]'s id paired with the note number:
        // "c2" to 3.
        TocSelectAction(toc, 1, selected).invoke(3)
        assertEquals("c2" to 3, selected.value)
        // A chapter index outside the contents leaves the selection alone.
        TocSelectAction(toc, 5, selected).invoke(4)
        assertEquals("c2" to 3, selected.value)
    }

    @Test
    fun figureZoomsOnDoubleTapAndPinchStaysWithinSixTimes() {
        // Both holders are typed Any?, so the asserts compare against boxed Float and Offset
        // values.
        val zoom = mutableStateOf<Any?>(1f)
        val pan = mutableStateOf<Any?>(Offset.Zero)
        // The center is handed over in its packed Long form.
        val center = Offset(200f, 150f).packedValue
        // A 400x300 image filling a 400x300 box.
        ZoomResetAction(center, zoom, pan, 400f, 400f, 300f, 300f).invoke(Offset(200f, 150f))
        // A double tap at 1x zooms to 2.5x.
        assertEquals(2.5f, zoom.value)
        // A second double tap, at another point, returns to 1x and resets the pan to zero.
        ZoomResetAction(center, zoom, pan, 400f, 400f, 300f, 300f).invoke(Offset(10f, 10f))
        assertEquals(1f, zoom.value)
        assertEquals(Offset.Zero, pan.value)
        // Two pinches of factor 4 would give 1 x 4 x 4 = 16. The zoom is clamped, so it ends at 6.
        val pinch = SwipeAnimation(center, zoom, pan, 400f, 400f, 300f, 300f)
        pinch.invoke(Offset(200f, 150f), Offset.Zero, 4f, 0f)
        pinch.invoke(Offset(200f, 150f), Offset.Zero, 4f, 0f)
        assertEquals(6f, zoom.value)
    }

    @Test
    fun readingSettingsAreStored() = runBlocking {
        val app = CydaTorApp()
        // prefs must be assigned before the setters run, because they store through it.
        app.prefs = AppPreferences(RuntimeEnvironment.getApplication())
        SetReadingScale(app, 1.3f)
        SetLineSpacing(app, 1.2f)
        SetSansFont(app)
        SetTheme(app, ReadingTheme.SEPIA)
        // first() takes the flow's value after all four writes, so every field is checked
        // together.
        assertEquals(
            ReadingPrefs(FontFamilyKind.SANS, ReadingTheme.SEPIA, 1.3f, 1.2f),
            app.readingPrefs().first(),
        )
        // Choosing Garamond replaces the stored font that SetSansFont wrote.
        SetGaramondFont(app)
        assertEquals(FontFamilyKind.GARAMOND, app.readingPrefs().first().font)
    }
}
