/*
 * File-name filter whose accept result comes entirely from one static predicate picked by kind: 0
 * uses Utility.b; 1 to 3 use InstrumentUtility.c, .b and .a; 4 uses ErrorReportHandler.c; 5 and 6
 * use CrashlyticsReportPersistence.b and .d; any other value uses
 * TakeoverLocalDataSource.isSearchIndexFile. Because it holds only kind, one instance can be
 * reused for any number of listings.
 */
package app.callbacks;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.solrino.data.datasource.TakeoverLocalDataSource;

import java.io.File;
import java.io.FilenameFilter;

public final class FilenameFilterAdapter implements FilenameFilter {
    public final int kind;

    public FilenameFilterAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File directory, String name) {
        switch (kind) {
            case 0:
                return Utility.b(directory, name);
            case 1:
                return InstrumentUtility.c(directory, name);
            case 2:
                return InstrumentUtility.b(directory, name);
            case 3:
                return InstrumentUtility.a(directory, name);
            case 4:
                return ErrorReportHandler.c(directory, name);
            case 5:
                return CrashlyticsReportPersistence.b(directory, name);
            case 6:
                return CrashlyticsReportPersistence.d(directory, name);
            // Covers every kind outside 0 to 6, negative values included.
            default:
                return TakeoverLocalDataSource.isSearchIndexFile(directory, name);
        }
    }
}
