package com.cydator.reader.data.model

/**
 * Where a printed page starts: the chapter chunk, the block in it and the character offset.
 */
data class PageTarget(
    val chunkId: String,
    val blockIndex: Int,
    val charOffset: Int = 0,
)
