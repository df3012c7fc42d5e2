package com.solrino.domain.model.component;

/**
 * @property latitude latitude
 * @property longitude longitude
 */
public final class StaticMapCardComponentModel extends ComponentModel {
    private final double latitude;
    private final double longitude;

    /**
     * Coordinates are stored as given, with no range check.
     */
    public StaticMapCardComponentModel(double latitude, double longitude) {
        super(null);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public String toString() {
        return "StaticMapCardComponentModel(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    public int hashCode() {
        int result = Double.hashCode(this.latitude);
        // Hash is h(lat) * 31 + h(lon). For example, part hashes 2 and 5 give 67.
        result = result * 31 + Double.hashCode(this.longitude);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StaticMapCardComponentModel)) {
            return false;
        } else {
            StaticMapCardComponentModel model = (StaticMapCardComponentModel) other;
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This agrees with
            // Double.hashCode.
            if (Double.compare(this.latitude, model.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, model.longitude) == 0;
            }
        }
    }
}
