/*
 * Holds whether a page header is collapsed or expanded.
 */
package com.solrino.presentation.ui.designsystem.page.header;

public enum States {
    COLLAPSED,
    EXPANDED
}
