/*
 * Enumerates the three outcome values of a user name update: NONE, SUCCESS and ERROR.
 */
package com.solrino.presentation.viewmodel.onboarding;

public enum UserNameUpdatingState {
    NONE,
    SUCCESS,
    ERROR
}
