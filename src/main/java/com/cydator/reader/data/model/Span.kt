package com.cydator.reader.data.model

/**
 * A run of inline content: styled text, a footnote reference or a printed marker.
 */
sealed class Span {
    /**
     * Style flags default to false, so Text("Hi ") equals an unstyled parsed run. Tests compare
     * spans by data-class equality.
     */
    data class Text(
        val text: String,
        val bold: Boolean = false,
        val italic: Boolean = false,
        val underline: Boolean = false,
        val code: Boolean = false,
    ) : Span()

    /**
     * spanContent shows this as its digits, so Footnote(2) reads "2".
     */
    data class Footnote(val number: Int) : Span()

    data class Marker(val label: String) : Span()
}

/** The plain text a span shows: its text, the footnote number or the marker label. */
fun spanContent(span: Span): String = when (span) {
    is Span.Text -> span.text
    is Span.Footnote -> span.number.toString()
    is Span.Marker -> span.label
}
