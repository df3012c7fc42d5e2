package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

/**
 * Per-index content type for the page's indexed items: reads the item at [index]
 * and yields no content type.
 *
 * @param items the items of the enclosing list
 */
class InfoPageItemKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes throw IndexOutOfBoundsException. Every valid index gets a null
        // content type.
        items[index]
        return null
    }
}
