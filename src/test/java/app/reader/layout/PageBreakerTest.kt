package app.reader.layout

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The page breaker's rules: split text by line and tables by row, whole blocks whole, the head, headings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageBreakerTest {
    private fun lines(text: String): TextLines {
        // At density 1, sp equal pixels: 10 px text, 20 px lines and a 200 px width, in the same
        // units as pageH.
        val measurer = TextMeasurer(createFontFamilyResolver(RuntimeEnvironment.getApplication()), Density(1f), LayoutDirection.Ltr)
        return TextLines(measurer.measure(AnnotatedString(text), TextStyle(fontSize = 10.sp, lineHeight = 20.sp), constraints = Constraints(maxWidth = 200)))
    }

    @Test
    fun breaksPages() {
        // 200 words are far more 20 px lines than one 500 px page holds, so the text must split.
        val text = lines("word ".repeat(200))
        val pages = paginateMeasuredBlocks(
            listOf(
                WholeSpec(300f),
                TableSection(header = 30f, rows = List(10) { 40f }, top = 0f, bottom = 0f),
                TextLinesBlock(lines("Heading"), 0f, 0f, isHeading = true),
                text.let { TextLinesBlock(it, 0f, 0f, isHeading = false) },
            ),
            pageH = 500f,
            head = HeadSpec(150f),
        )
        // The head takes 150 of the first page and the whole block 300: the 50 left hold no header and row.
        assertEquals(HeadSpec(150f), pages[0].head)
        assertTrue(pages.drop(1).all { it.head == null })
        // Pieces name their block by its index in the input list, here 0.
        assertEquals(listOf(WholeBlock(300f, 0)), pages[0].pieces)
        // The table goes on the next page, header and all ten rows (30 + 10 x 40 = 430).
        val rows = pages[1].pieces.first() as RowsBlock
        // toRow is exclusive: 0 to 10 covers all ten rows.
        assertEquals(0 to 10, rows.fromRow to rows.toRow)
        // The heading does not end a page: it stays with the first line of the text.
        val headingPage = pages.indexOfFirst { page -> page.pieces.any { it.block == 2 } }
        assertTrue(pages[headingPage].pieces.any { it.block == 3 })
        // The text is split by line: every line once, no page over the page height.
        val textPieces = pages.flatMap { it.pieces }.filterIsInstance<LinesBlock>().filter { it.block == 3 }
        assertTrue(textPieces.size > 1)
        assertEquals(text.lineCount, textPieces.sumOf { it.toLine - it.fromLine })
        // The 0.5 allows for float rounding.
        assertTrue(pages.all { page -> page.pieces.sumOf { it.height.toDouble() } + (page.head?.height ?: 0f) <= 500.5 })
    }
}
