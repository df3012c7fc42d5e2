/*
 * Enumerates the content restriction kinds the presentation layer can show, including NONE.
 */
package com.solrino.presentation.model.type;

public enum ContentRestrictionTypeViewData {
    SENSITIVE,
    COPYRIGHT,
    LOCKED,
    NONE
}
