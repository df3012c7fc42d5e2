package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

internal class TimelineItemKeyFunction(
    private val items: List<*>
) : (Int) -> Any? {
    // Reads the item at the index, but every item has the same (null) content type
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException here, before null is returned.
        items[index]
        return null
    }
}
