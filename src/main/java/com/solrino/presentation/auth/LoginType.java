/*
 * Identifies the sign-in provider; each constant carries a lowercase label that getLabel returns.
 */
package com.solrino.presentation.auth;

public enum LoginType {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    EMAIL("email");

    private final String label;

    LoginType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
