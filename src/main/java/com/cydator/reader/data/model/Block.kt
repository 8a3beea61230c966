/*
 * Models chapter content as a sealed class with seven data-class cases. Each case holds its own
 * content and a PrintPages value that defaults to an empty one, so a `when` over Block must cover
 * every case, and equality compares the page labels too.
 */
package com.cydator.reader.data.model

/**
 * A block of chapter content; every block carries its printed page labels.
 */
sealed class Block {
    /**
     * Overridden by every case, so page labels can be read without matching on the case.
     */
    abstract val print: PrintPages

    data class Heading(
        val level: Int,
        val spans: List<Span>,
        override val print: PrintPages = PrintPages(),
    ) : Block()

    data class Paragraph(
        val spans: List<Span>,
        override val print: PrintPages = PrintPages(),
        /** True for a centred paragraph. */
        val align: Boolean = false,
    ) : Block() {
        /**
         * Returns align, so centered and align always agree; a paragraph is not centred unless
         * align is set.
         */
        val centered: Boolean
            get() = align
    }

    data class Quote(
        val spans: List<Span>,
        override val print: PrintPages = PrintPages(),
    ) : Block()

    data class Bullet(
        val spans: List<Span>,
        override val print: PrintPages = PrintPages(),
    ) : Block()

    /**
     * chunkId returns assetId, so the image is found under the same id as its asset.
     */
    data class Figure(
        val assetId: String,
        val width: Int,
        val height: Int,
        val caption: List<Span>,
        val fullPage: Boolean = false,
        override val print: PrintPages = PrintPages(),
    ) : Block() {
        /** The image chunk's id. */
        val chunkId: String
            get() = assetId
    }

    /**
     * Cells are plain strings, not spans.
     */
    data class Table(
        val header: List<String>,
        val rows: List<List<String>>,
        override val print: PrintPages = PrintPages(),
    ) : Block()

    /**
     * Carries nothing but its page labels.
     */
    data class Rule(
        override val print: PrintPages = PrintPages(),
    ) : Block()
}
