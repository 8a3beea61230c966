package com.cydator.reader.data.model

/**
 * One downloadable, encrypted chunk of the edition (a chapter or an image).
 */
data class ChunkEntry(
    val id: String,
    val kind: String,
    val bytes: Long,
    val sha256: String,
    val title: String? = null,
    val mime: String? = null,
    val width: Int = 0,
    val height: Int = 0,
)
