/*
 * Five states a text field component can take: default, focused, filled, error or disabled.
 */
package com.solrino.presentation.ui.designsystem.view.input;

public enum TextFieldComponentState {
    Default,
    Focused,
    Filled,
    Error,
    Disabled;
}
