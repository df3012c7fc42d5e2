/*
 * Enumerates the four next-step values after the user name step.
 */
package com.solrino.presentation.viewmodel.onboarding;

public enum UserNameNextStepState {
    NONE,
    LOCATION_PERMISSION,
    CONSENTS,
    HOME
}
