package com.solrino.data.model;

import com.solrino.domain.model.component.LocationPointModel;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class LocationPointResponse {
    private final double latitude;
    private final double longitude;

    public LocationPointResponse(@Json(name = "latitude") double latitude,
                                 @Json(name = "longitude") double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns a new instance and leaves this one untouched; both coordinates are required because
     * there are no defaults.
     */
    public final LocationPointResponse copy(@Json(name = "latitude") double latitude,
                                            @Json(name = "longitude") double longitude) {
        return new LocationPointResponse(latitude, longitude);
    }

    public String toString() {
        return "LocationPointResponse(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    public int hashCode() {
        // The hash combines the two coordinate hashes as latitude times 31 plus longitude,
        // matching the fields that equals compares.
        int result = Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationPointResponse)) {
            return false;
        } else {
            LocationPointResponse response = (LocationPointResponse) other;
            // Double.compare makes NaN coordinates equal to each other and keeps 0.0 and -0.0
            // distinct, in line with Double.hashCode.
            if (Double.compare(this.latitude, response.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, response.longitude) == 0;
            }
        }
    }

    /**
     * Both coordinates are carried over unchanged into the domain model.
     */
    public final LocationPointModel toDomain() {
        return new LocationPointModel(this.latitude, this.longitude);
    }
}
