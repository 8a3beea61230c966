package com.cydator.reader.data.model

/**
 * The content manifest of one edition: its table of contents, the chunks to download and the
 * printed page labels mapped to where they start.
 */
data class Manifest(
    val edition: String,
    val version: Int,
    val title: String,
    val toc: List<TocEntry>,
    val chunks: List<ChunkEntry>,
    val footnoteCount: Int,
    val revision: String,
    /** Lowercased printed page label -> where that page starts. */
    val pages: Map<String, PageTarget>,
)
