package com.cydator.reader.data.model

/**
 * One decrypted chapter: its blocks and its footnotes by number.
 */
data class Chapter(
    val footnotes: Map<Int, List<Span>>,
    val id: String,
    val title: String,
    val blocks: List<Block>,
    val number: String? = null,
)
