/*
 * Holds one latitude/longitude pair that Moshi's generated adapter reads from the JSON keys of the
 * same names. Instances never change: copy builds a new object, and equality and hashing depend on
 * both coordinates together.
 */
package com.solrino.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BlockContentMarkerResponse {
    private final double latitude;
    private final double longitude;

    public BlockContentMarkerResponse(@Json(name = "latitude") double latitude,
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
     * Create a new BlockContentMarkerResponse with provided latitude and longitude mapped from the API to the desired variable name
     */
    public final BlockContentMarkerResponse copy(@Json(name = "latitude") double latitude,
                                                 @Json(name = "longitude") double longitude) {
        // Both coordinates must be passed, because neither parameter has a default, so changing
        // one value means repeating the other.
        return new BlockContentMarkerResponse(latitude, longitude);
    }

    public String toString() {
        return "BlockContentMarkerResponse(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    public int hashCode() {
        // The hash is 31 times the latitude's hash plus the longitude's hash, so swapping the two
        // values usually changes the result.
        int result = Double.hashCode(this.latitude);
        result = result * 31 + Double.hashCode(this.longitude);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlockContentMarkerResponse)) {
            return false;
        } else {
            BlockContentMarkerResponse response = (BlockContentMarkerResponse) other;
            // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches how Double.hashCode treats those values.
            if (Double.compare(this.latitude, response.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, response.longitude) == 0;
            }
        }
    }
}
