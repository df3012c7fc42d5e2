/*
 * Implements BreadcrumbHandler by passing every message given to a straight to log on the
 * CrashlyticsCore supplied at construction.
 */
package app.adapters;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class BreadcrumbLogger implements BreadcrumbHandler {

    public final CrashlyticsCore crashlytics;

    public BreadcrumbLogger(CrashlyticsCore crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public final void a(String message) {
        crashlytics.log(message);
    }
}
