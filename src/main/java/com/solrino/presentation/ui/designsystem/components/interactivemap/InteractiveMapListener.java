/*
 * Receives the index of the map item the user touched.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap;

public interface InteractiveMapListener {
    void onTouch(int itemIndex);
}
