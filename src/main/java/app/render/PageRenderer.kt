package app.render

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.layout.CoverInfo
import app.reader.layout.FigureBlock
import app.reader.layout.FootnoteLookup
import app.reader.layout.HeadLayout
import app.reader.layout.LinesBlock
import app.reader.layout.PageInsets
import app.reader.layout.PageLocator
import app.reader.layout.PageSpec
import app.reader.layout.RowsBlock
import app.reader.layout.RuleSpec
import app.reader.layout.ScreenPage
import app.reader.layout.TableBlock
import app.reader.layout.TableRowsDrawer
import app.reader.layout.TextBlock
import app.reader.layout.TextPieceDrawer
import app.reader.layout.TickMarksDrawer
import app.reader.layout.TitlePageSpec
import com.cydator.reader.data.model.Block

/**
 * Draws one screen page of a laid-out chapter: the chapter head on the chapter's first page, then
 * each piece at the height the page breaker gave it. Sizes come in pixels from the layout.
 */
object PageRenderer {
    /**
     * One screen [page] of the chapter [locator] laid out at [spec]. [loadImage] fetches a figure
     * or cover image by chunk id; a tap on a footnote mark calls [onFootnote] with its number, a
     * tap on a table [onTable] with the table, a tap on a figure [onFigure] with its image and
     * caption.
     */
    @JvmStatic
    @Composable
    fun renderScreen(
        page: ScreenPage,
        locator: PageLocator,
        spec: PageSpec,
        loadImage: suspend (String) -> Bitmap?,
        onFootnote: (Int) -> Unit,
        onTable: (Block.Table) -> Unit,
        onFigure: (Bitmap, String?) -> Unit,
    ) {
        // Pieces stack top to bottom in plan order. Each piece is exactly its band's height, so
        // page positions match the page breaker's.
        Column(Modifier.fillMaxWidth()) {
            val head = locator.head
            // The head is drawn only when the plan reserves a band for it and the locator has a
            // head to put there.
            if (page.plan.head != null && head != null) renderHead(head, page.plan.head.height)
            for (piece in page.plan.pieces) {
                // An index past the end of items gives null. That falls through to the plain
                // spacer, so the page keeps its height.
                val block = locator.items.getOrNull(piece.block)
                // Line and row pieces match only their own block kinds. Any other piece is matched
                // by its block alone, in this order.
                when {
                    piece is LinesBlock && block is TextBlock ->
                        renderText(block, piece, spec.width.toFloat(), spec, onFootnote)
                    piece is RowsBlock && block is TableBlock ->
                        renderRows(piece, block, spec.width.toFloat(), spec, onTable)
                    block is FigureBlock -> renderFigure(block, piece.height, loadImage, onFigure)
                    block is RuleSpec -> renderBlock(piece.height, spec)
                    block is TitlePageSpec -> renderTitlePage(block, piece.height)
                    block is CoverInfo -> renderCover(block, piece.height, loadImage)
                    else -> Spacer(Modifier.height(piece.height.toDp()))
                }
            }
        }
    }

    /** Lines [piece] of the text [block], with its quote bar or bullet; taps look for footnote marks. */
    @JvmStatic
    @Composable
    fun renderText(block: TextBlock, piece: LinesBlock, width: Float, spec: PageSpec, onFootnote: (Int) -> Unit) {
        // The whole block is laid out once, and a piece draws a slice of it shifted by dy. For
        // example, padTop 12 and a first-line top of 480 give dy = -468.
        val layout = block.layout
        // Moves the piece's first line to the top of its band, below the piece's top padding.
        val dy = piece.padTop - if (piece.toLine > piece.fromLine) layout.getLineTop(piece.fromLine) else 0f
        // Adapts the Int callback to the untyped Function1 that FootnoteLookup takes.
        val onMark = NoteTap(onFootnote)
        // The drawer gets the band height less padTop, plus padBottom, so lines stay inside the
        // padded band.
        Canvas(
            Modifier
                .fillMaxWidth()
                .height(piece.height.toDp())
                .pointerInput(block, piece) {
                    // pointerInput is keyed on block and piece, so a new piece restarts detection
                    // with a lookup built on its own dy and layout.
                    val lookup = FootnoteLookup(PageInsets(block.indent), dy, layout, onMark)
                    detectTapGestures(onTap = { offset: Offset -> lookup.invoke(offset) })
                },
            onDraw = TextPieceDrawer(
                block,
                spec.accent,
                piece,
                spec,
                piece.height - piece.padTop,
                piece.padBottom,
                layout,
                spec.bodyColor,
                dy,
            ),
        )
    }

    /** Rows [rows] of [table] under its header; a tap opens the whole table. */
    @JvmStatic
    @Composable
    fun renderRows(rows: RowsBlock, table: TableBlock, width: Float, spec: PageSpec, onTable: (Block.Table) -> Unit) {
        // A tap anywhere in the band hands over the table's whole source block, not just the rows
        // on this page.
        Canvas(
            Modifier
                .fillMaxWidth()
                .height(rows.height.toDp())
                .clickable { onTable(table.block) },
            onDraw = TableRowsDrawer(rows, table, spec.bodyColor.toArgb().toLong(), spec),
        )
    }

    /**
     * A [figure] in a band [height] tall: the image at its laid-out size, centred, its caption
     * under it. The image loads through [loadImage]; a tap hands it to [onFigure].
     */
    @JvmStatic
    @Composable
    fun renderFigure(
        figure: FigureBlock,
        height: Float,
        loadImage: suspend (String) -> Bitmap?,
        onFigure: (Bitmap, String?) -> Unit,
    ) {
        // Starts as null and reloads when the chunk id changes. A load that throws also leaves
        // null, so the box stays empty and taps do nothing.
        val image by produceState<Bitmap?>(null, figure.chunkId) {
            value = runCatching { loadImage(figure.chunkId) }.getOrNull()
        }
        val caption = figure.caption
        Column(
            Modifier.fillMaxWidth().height(height.toDp()).padding(top = figure.pad.toDp()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The box has the laid-out image size even before the image arrives, so the page does
            // not shift when it loads.
            Box(
                Modifier
                    .size(figure.imageWidth.toDp(), figure.imageHeight.toDp())
                    .clickable { image?.let { onFigure(it, caption?.layoutInput?.text?.text) } },
            ) {
                image?.let {
                    // ContentScale.Fit keeps the image's proportions inside the laid-out box. The
                    // caption text doubles as the description.
                    Image(it.asImageBitmap(), caption?.layoutInput?.text?.text, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                }
            }
            // The gap is added only when there is a caption, since the layout counted it only
            // then.
            if (caption != null) {
                Spacer(Modifier.height(figure.gap.toDp()))
                // Caption height is its measured pixel height, converted to dp.
                Canvas(Modifier.fillMaxWidth().height(caption.size.height.toFloat().toDp())) {
                    // The caption was laid out centred at the page width.
                    drawText(caption)
                }
            }
        }
    }

    /** A scene break [height] tall: three centred dots. */
    @JvmStatic
    @Composable
    fun renderBlock(height: Float, spec: PageSpec) {
        Canvas(Modifier.fillMaxWidth().height(height.toDp()), onDraw = TickMarksDrawer(spec, spec.muted))
    }

    /** The chapter head: the chapter number, when there is one, over the title, [height] tall. */
    @JvmStatic
    @Composable
    fun renderHead(head: HeadLayout, height: Float) {
        // Read during composition because the theme cannot be read inside the draw lambda below.
        val numberColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
        Canvas(Modifier.fillMaxWidth().height(height.toDp())) {
            // For example, gap 10 and space 40 put the number at y = 50. A number 30 tall then
            // puts the title at y = 90.
            var y = head.gap + head.space
            head.number?.let {
                drawText(it, color = numberColor, topLeft = Offset(0f, y))
                y += it.size.height + head.gap
            }
            // No colour is passed, so the title keeps the colour from its own text layout.
            drawText(head.title, topLeft = Offset(0f, y))
        }
    }

    /** A title page: its lines centred on the page, the first (the book's title) largest. */
    @JvmStatic
    @Composable
    fun renderTitlePage(title: TitlePageSpec, height: Float) {
        Column(
            Modifier.fillMaxWidth().height(height.toDp()).padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only index 0 gets the large style and the wider 16dp padding. Every later line is
            // titleMedium with 6dp.
            title.lines.forEachIndexed { index, line ->
                Text(
                    line,
                    Modifier.padding(vertical = if (index == 0) 16.dp else 6.dp),
                    style = if (index == 0) MaterialTheme.typography.displaySmall else MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /** The book's cover image, fitted into a page [height] tall. */
    @Composable
    private fun renderCover(cover: CoverInfo, height: Float, loadImage: suspend (String) -> Bitmap?) {
        // Same loading rule as a figure: null until loaded, and null again if the load throws,
        // which leaves the page blank.
        val image by produceState<Bitmap?>(null, cover.chunkId) {
            value = runCatching { loadImage(cover.chunkId) }.getOrNull()
        }
        Box(Modifier.fillMaxWidth().height(height.toDp()), contentAlignment = Alignment.Center) {
            image?.let { Image(it.asImageBitmap(), "Cover", Modifier.fillMaxSize(), contentScale = ContentScale.Fit) }
        }
    }

    /**
     * Pixels to dp at the current density; for example, 300 px at density 2 is 150dp. It reads
     * LocalDensity, so it works only during composition.
     */
    @Composable
    private fun Float.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }
}

/** Hands a footnote number found by [FootnoteLookup] on to [onFootnote]. */
private class NoteTap(private val onFootnote: (Int) -> Unit) : Function1<Any?, Any?> {
    /**
     * The value must be an Int; anything else fails the cast.
     */
    override fun invoke(p1: Any?): Any? {
        onFootnote(p1 as Int)
        // Unit is returned because the Function1 it implements returns Any?.
        return Unit
    }
}
