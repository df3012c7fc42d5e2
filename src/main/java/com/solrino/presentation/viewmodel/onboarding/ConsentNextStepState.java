/*
 * Enumerates the two next-step values after consent, NONE and HOME.
 */
package com.solrino.presentation.viewmodel.onboarding;

public enum ConsentNextStepState {
    NONE,
    HOME
}
