/*
 * Feeds ContentParser hand-written JSON and checks what it fills in and what it drops. The
 * manifest has no version and no toc part, gives a byte count as a string, and has page labels
 * that include a duplicate differing only in case and a malformed value. The chapter mixes a
 * paragraph with an unknown block type, a bare number among the spans and a non-numeric footnote
 * key.
 */
package app.auth

import android.app.Application
import com.cydator.reader.data.model.Block
import com.cydator.reader.data.model.ContentParser
import com.cydator.reader.data.model.PageTarget
import com.cydator.reader.data.model.Span
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content parser's rules: defaults, skipped entries and the model names the reader uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentParserTest {
    @Test
    fun manifestAndChapterRules() {
        val manifest = ContentParser.manifest(
            """{"edition":"en","toc":[{"id":"c1"}],"chunks":[{"id":"c1","bytes":"7"}],
               "pages":{"XII":["c1",4],"bad":"x","Xii":["c1",5,9]},"extra":1}""".toByteArray(),
        )
        // A missing version defaults to 1 and a missing toc part to body, and the string "7" still
        // reads as a Long.
        assertEquals(1, manifest.version)
        assertEquals("body", manifest.toc.single().part)
        assertEquals(7L, manifest.chunks.single().bytes)
        // Labels are lowercased (the later duplicate wins) and malformed entries are dropped.
        assertEquals(mapOf("xii" to PageTarget("c1", 5, 9)), manifest.pages)

        val chapter = ContentParser.chapter(
            """{"id":"c1","blocks":[{"t":"p","al":"c","pg":"3","brk":[[5,"4"],[1]],"s":["Hi ",{"x":"there","b":1,"i":true},{"fn":2},{"sup":"a"},7]},
               {"t":"img","id":"fig","cap":["A"]},{"t":"video"},{"t":"hr"}],"footnotes":{"2":["Note"],"x":["skipped"]}}""".toByteArray(),
        )
        // Four blocks go in, but the video block is dropped, leaving the paragraph, figure and
        // rule.
        assertEquals(3, chapter.blocks.size)
        val paragraph = chapter.blocks[0] as Block.Paragraph
        assertTrue(paragraph.centered)
        // pg gives the print page. In brk, [5,"4"] is kept and [1], which has no label, is
        // dropped.
        assertEquals("3", paragraph.print.page)
        assertEquals(listOf(5 to "4"), paragraph.print.breaks)
        // Both "b":1 and "i":true count as set, and the bare number 7 among the spans is dropped.
        assertEquals(
            listOf(Span.Text("Hi "), Span.Text("there", bold = true, italic = true), Span.Footnote(2), Span.Marker("a")),
            paragraph.spans,
        )
        assertEquals("fig", (chapter.blocks[1] as Block.Figure).chunkId)
        assertTrue(chapter.blocks[2] is Block.Rule)
        // Only the numeric footnote key "2" is kept; the entry under "x" is skipped.
        assertEquals(mapOf(2 to listOf<Span>(Span.Text("Note"))), chapter.footnotes)
    }
}
