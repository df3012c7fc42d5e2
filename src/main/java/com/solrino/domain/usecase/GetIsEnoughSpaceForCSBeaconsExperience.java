/*
 * Reports whether the data directory has more than 300 MB free, computing available blocks times
 * block size from StatFs and dividing by 1048576 bytes per MB.
 */
package com.solrino.domain.usecase;

import android.os.Environment;
import android.os.StatFs;

public final class GetIsEnoughSpaceForCSBeaconsExperience {
    private final static int ONE_MEGA = 1048576;
    private final static int SPACE_THRESHOLD = 300;

    public final boolean execute() {
        return getAvailabeInternalStorageInMb() > SPACE_THRESHOLD;
    }


    private final int getAvailabeInternalStorageInMb() {
        StatFs statFS = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long bytesAvailable = statFS.getAvailableBlocksLong() * statFS.getBlockSizeLong();
        // Integer division floors, so 300.9 MB becomes 300, which fails the strict greater-than
        // test in execute.
        return (int) (bytesAvailable / ONE_MEGA);
    }
}
