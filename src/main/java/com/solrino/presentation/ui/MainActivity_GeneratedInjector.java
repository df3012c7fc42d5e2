/*
 * Declares the hook that the activity component must implement to inject MainActivity.
 */
package com.solrino.presentation.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
