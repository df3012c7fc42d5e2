/*
 * Names the step to take after authentication, from NONE through to HOME.
 */
package com.solrino.presentation.auth;

public enum AuthNextStep {
    NONE,
    USER_NAME,
    LOCATION,
    CONSENTS,
    HOME
}
