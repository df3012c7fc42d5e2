/*
 * Guava Function whose behavior is chosen by a type code. With code 0 the input must be a
 * TrackGroupArray, and apply() returns its toBundle() result; any other input type throws
 * ClassCastException.
 */
package app.media.support;

import app.compose.CommonHelpers;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.common.base.Function;

public final class TrackGroupBundleFunction implements Function {
   public final int type;

   public TrackGroupBundleFunction(int type) {
      this.type = type;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.type) {
         case 0:
            TrackGroupArray groups = (TrackGroupArray) input;
            return groups.toBundle();
         // Any other code produces no value: apply() ends by throwing.
         default:
            CommonHelpers.assertNullObject(input);
            throw null;
      }
   }
}
