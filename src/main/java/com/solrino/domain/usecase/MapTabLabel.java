/*
 * Lists map tabs, each holding the lowercase label that getRequestLabel returns; MUSEUMS returns
 * "venues" and STREET_ART returns "streetart", not their constant names.
 */
package com.solrino.domain.usecase;

public enum MapTabLabel {
    TRENDING("trending"),
    MUSEUMS("venues"),
    OBJECTS("objects"),
    STREET_ART("streetart"),
    SCULPTURES("sculptures"),
    EXHIBITIONS("exhibitions");

    private final String requestLabel;

    MapTabLabel(String requestLabel) {
        this.requestLabel = requestLabel;
    }

    public final String getRequestLabel() {
        return this.requestLabel;
    }
}
