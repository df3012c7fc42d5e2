/*
 * Wraps one of two static Uploader operations on a transport context as a SynchronizationGuard
 * critical section. The guard decides when execute runs and receives its result, and a mode fixed
 * at construction picks the operation.
 */
package datatransport.impl;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploaderCriticalSection implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int mode;

    public UploaderCriticalSection(Uploader uploader, TransportContext transportContext, int mode) {
        this.mode = mode;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public Object execute() {
        // Mode 0 calls b. Any other mode calls d, with the same uploader and context.
        switch (this.mode) {
            case 0:
                return Uploader.b(this.uploader, this.transportContext);
            default:
                return Uploader.d(this.uploader, this.transportContext);
        }
    }
}
