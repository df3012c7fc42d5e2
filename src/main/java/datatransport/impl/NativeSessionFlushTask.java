/*
 * Holds the arguments for one of two deferred operations in four untyped fields, and the
 * constructor used decides which callback is valid. The Uploader constructor feeds execute, which
 * runs Uploader.e as a SynchronizationGuard critical section. The String constructor feeds handle,
 * which passes the stored values and the supplied Provider to
 * CrashlyticsNativeComponentDeferredProxy.b. Calling the callback that does not match the
 * constructor fails with ClassCastException at the casts.
 */
package datatransport.impl;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeSessionFlushTask implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {

    public final Object source;
    public final Object events;
    public final Object context;
    public final long timestamp;

    public NativeSessionFlushTask(Uploader source, Iterable events, TransportContext context, long timestamp) {
        this.source = source;
        this.events = events;
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public Object execute() {
        return Uploader.e((Uploader) this.source, (Iterable) this.events, (TransportContext) this.context, this.timestamp);
    }

    public NativeSessionFlushTask(String source, String events, long timestamp, StaticSessionData context) {
        this.source = source;
        this.events = events;
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public void handle(Provider provider) {
        // The Provider arrives only when the deferred dependency is delivered, so the other
        // arguments must be captured beforehand.
        CrashlyticsNativeComponentDeferredProxy.b((String) this.source, (String) this.events, this.timestamp, (StaticSessionData) this.context, provider);
    }
}
