/*
 * Runnable that defers one of three static calls, each taking two objects and a long, and runs the
 * call selected by kind when run is invoked.
 */
package app.camera.config;

import android.content.Context;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedTask implements Runnable {
    // Selects which task runs with the stored arguments.
    public final int kind;
    public final long time;
    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 cast first and second to the types their targets expect; any other kind,
        // including the 2 set by the String/Context constructor, runs the ActivityLifecycleTracker
        // branch with time passed first.
        switch (this.kind) {
            case 0:
                DeferrableSurfaces.b((ListenableFuture) this.first, (CallbackToFutureAdapter.Completer) this.second, this.time);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.first, this.second, this.time);
                return;
            default:
                ActivityLifecycleTracker.b(this.time, (String) this.first, (Context) this.second);
                return;
        }
    }

    /**
     * Argument order is first, second, time, kind; a mismatch between kind and the object types is
     * not checked here and surfaces as a ClassCastException only when run executes.
     */
    public DelayedTask(Object obj, Object obj2, long j, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.time = j;
    }

    public DelayedTask(long j, String str, Context context) {
        this.kind = 2;
        this.time = j;
        this.first = str;
        this.second = context;
    }
}
