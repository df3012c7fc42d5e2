/*
 * Creates a fresh DefaultAnalyticsCollector from a Clock on each apply call; any other argument
 * type makes the cast throw.
 */
package media.exo;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.common.base.Function;

public final class AnalyticsCollectorFunction implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return new DefaultAnalyticsCollector((Clock) obj);
    }
}
