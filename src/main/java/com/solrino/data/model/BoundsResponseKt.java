/*
 * Maps a BoundsResponse that may be null to a BoundsModel built from its south-west and north-east
 * corners.
 */
package com.solrino.data.model;

import com.solrino.domain.model.component.BoundsModel;
import com.solrino.domain.model.component.LocationPointModel;

public abstract class BoundsResponseKt {
   public static final BoundsModel toDomain(BoundsResponse response) {
      // A null response gives bounds with both corners at latitude 0.0 and longitude 0.0.
      return (response != null) ? new BoundsModel(response.getSouthWest().toDomain(), response.getNorthEast().toDomain()) : new BoundsModel(new LocationPointModel(0.0, 0.0), new LocationPointModel(0.0, 0.0));
   }
}
