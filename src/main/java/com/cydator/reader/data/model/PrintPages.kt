package com.cydator.reader.data.model

/**
 * Printed-edition page labels of a block: the page it starts on and the page breaks inside it,
 * as (character offset, label) pairs.
 */
data class PrintPages(
    val printStart: String? = null,
    val breaks: List<Pair<Int, String>> = emptyList(),
) {
    /** The label of the page the block starts on. */
    val page: String?
        get() = printStart
}
