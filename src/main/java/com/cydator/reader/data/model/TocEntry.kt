package com.cydator.reader.data.model

/**
 * One entry of the table of contents; [id] is also the id of the chapter's chunk.
 */
data class TocEntry(
    val id: String,
    val title: String,
    /** "cover", "title", "body", ... */
    val part: String,
    /** Number of blocks in the chapter. */
    val blocks: Int,
    val number: String? = null,
    val printStart: String? = null,
    val printEnd: String? = null,
)
