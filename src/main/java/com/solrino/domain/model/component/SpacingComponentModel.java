package com.solrino.domain.model.component;

import util.UtilsKt;

public final class SpacingComponentModel extends ComponentModel {
    private final int pixels;

    /**
     * Pixels are not checked, so zero or negative values are kept as given.
     */
    public SpacingComponentModel(int pixels) {
        super(null);
        this.pixels = pixels;
    }

    public final int getPixels() {
        return this.pixels;
    }

    public String toString() {
        return UtilsKt.concatWithInt("SpacingComponentModel(pixels=", this.pixels, ")");
    }

    public int hashCode() {
        // Depends on pixels alone, matching equals.
        int result = Integer.hashCode(this.pixels);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpacingComponentModel)) {
            return false;
        } else {
            SpacingComponentModel model = (SpacingComponentModel) other;
            // Two spacings are equal when their pixel counts match.
            return this.pixels == model.pixels;
        }
    }
}
