/*
 * Package-private names for the tabs, divider and indicator slots of a tab component.
 */
package com.solrino.presentation.ui.designsystem.components;

enum TabSlots {
    Tabs,
    Divider,
    Indicator
}
