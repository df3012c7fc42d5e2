/*
 * Runnable that defers a single call on one stored target object, choosing among 22 entry points
 * across CameraX, Compose, Media3, Room, the Facebook SDK, data transport, Firebase and the main
 * activity by an integer kind. The kind and target are fixed at construction and read again on
 * every run, so one instance can be posted more than once. Each branch casts target to the type
 * its entry point takes, so a caller must pair each kind with a matching object.
 */
package app.camera.config;

import android.app.Activity;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.room.InvalidationTracker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.installations.FirebaseInstallations;
import com.solrino.presentation.ui.MainActivity;

public final class DispatchRunnable implements Runnable {
    // Selects which task runs on the target.
    public final int kind;
    /**
     * Object handed to the selected entry point; its runtime type must match kind, so kind 12
     * needs a String and kind 10 a FlushReason.
     */
    public final Object target;

    /**
     * No check ties kind to target here; a mismatched target type only shows up as a
     * ClassCastException when run executes.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 is the only branch that calls an instance method directly on target; every other
        // branch passes target to a static method on the owning class.
        switch (this.kind) {
            case 0:
                ((CameraStateRegistry.OnOpenAvailableListener) this.target).onOpenAvailable();
                return;
            case 1:
                DeferrableSurfaces.a((ListenableFuture) this.target);
                return;
            case 2:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 3:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.target);
                return;
            case 4:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
            case 5:
                ActivityCompat.a((Activity) this.target);
                return;
            case 6:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 7:
                DefaultAnalyticsCollector.p((DefaultAnalyticsCollector) this.target);
                return;
            case 8:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            case 9:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 10:
                AppEventQueue.e((FlushReason) this.target);
                return;
            case 11:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.target);
                return;
            case 12:
                CodelessManager.a((String) this.target);
                return;
            case 13:
                CodelessMatcher.a((CodelessMatcher) this.target);
                return;
            case 14:
                ViewObserver.a((ViewObserver) this.target);
                return;
            case 15:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.target);
                return;
            case 16:
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) this.target);
                return;
            case 17:
                FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target);
                return;
            case 18:
                DeviceAuthDialog.g((DeviceAuthDialog) this.target);
                return;
            case 19:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            // Kind 20 shares its branch with default, so any value outside 0 through 21, including
            // negatives, also runs MainActivity.supportEdgeToEdge$lambda0 and requires target to
            // be a MainActivity.
            case 20:
            default:
                MainActivity.supportEdgeToEdge$lambda0((MainActivity) this.target);
                return;
            // Although written after default, case 21 still matches kind 21 exactly, because Java
            // picks a switch label by value, not by position; default only catches values that
            // have no label.
            case 21:
                FirebaseInstallations.b((FirebaseInstallations) this.target);
                return;
        }
    }
}
