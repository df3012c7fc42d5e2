/*
 * Enumerates the three next-step values after the notification permission step.
 */
package com.solrino.presentation.viewmodel.onboarding;

public enum NotificationPermissionNextStepState {
    NONE,
    CONSENTS,
    HOME
}
