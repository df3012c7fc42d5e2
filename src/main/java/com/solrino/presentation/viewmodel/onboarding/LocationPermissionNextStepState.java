/*
 * Enumerates the four next-step values after the location permission step.
 */
package com.solrino.presentation.viewmodel.onboarding;

public enum LocationPermissionNextStepState {
    NOTIFICATION,
    HOME,
    NONE,
    CONSENTS
}
