/*
 * Two-value state, DEFAULT or PRESSED, used for the button package's bounce handling.
 */
package com.solrino.presentation.ui.designsystem.view.button;

public enum BounceStateType { DEFAULT, PRESSED }
