package com.solrino.presentation.model.action;

import androidx.annotation.NonNull;

/**
 * Unlike the singleton actions, this carries data, so instances compare by isGuest value rather
 * than identity.
 */
public final class ShowProfileMenuAction extends GlobalAction {

    private final boolean isGuest;

    public ShowProfileMenuAction(boolean isGuest) {
        super(null, 1, null);
        this.isGuest = isGuest;
    }


    public final boolean isGuest() {
        return this.isGuest;
    }


    @NonNull
    @Override
    public String toString() {
        return "ShowProfileMenuAction(isGuest=" + this.isGuest + ")";
    }


    @Override
    public int hashCode() {
        // There are only two hash values, 1 for guests and 0 otherwise, which stays consistent
        // with equals.
        return this.isGuest ? 1 : 0;
    }


    @Override
    public boolean equals(Object other) {
        // The same reference is equal; otherwise equal only to another ShowProfileMenuAction with
        // the same isGuest.
        if (this != other) {
            if (other instanceof ShowProfileMenuAction) {
                ShowProfileMenuAction action = (ShowProfileMenuAction)other;
                if (this.isGuest == action.isGuest) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
