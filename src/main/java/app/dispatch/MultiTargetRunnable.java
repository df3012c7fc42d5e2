/*
 * Defers one two-argument static call until run is invoked. The constructor stores two untyped
 * values and a kind code. run then switches on kind, casts first and second to the types that case
 * expects, and passes them on. The targets span font loading, fragment strict mode, lifecycle
 * dispatch, media playback, Room, Facebook SDK work, job scheduling and in-app messaging, so this
 * single Runnable class can be queued for all of them. Nothing is type-checked at construction, so
 * a mismatched pair fails only when run executes.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;

import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.solrino.presentation.ui.manager.PurchaseRestoreManager;
import com.solrino.presentation.viewmodel.AppViewModel;

import app.compose.CommonHelpers;

import io.customer.messaginginapp.gist.data.model.Message;
import io.customer.messaginginapp.gist.presentation.GistModalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * All fields are final and run changes nothing here, so calling run again repeats the same
 * forwarded call.
 */
public final class MultiTargetRunnable implements Runnable {
    // Selects which target the two captured values are forwarded to.
    public final int kind;

    /**
     * In cases 11, 19 and 22 this value, not first, is the instance of the class whose static
     * method is called.
     */
    public final Object second;

    /**
     * Its required type is set by the case and ranges from a Context to a List. In case 12 it is
     * the only value passed to AccessTokenManager.a.
     */
    public final Object first;

    /**
     * Arguments come in the order first, second, kind, which differs from the field order; for
     * example, new MultiTargetRunnable(context, s, 13) later runs FacebookSdk.f(context, s).
     */
    public MultiTargetRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case casts before calling, so a value of the wrong class throws ClassCastException
        // here rather than in the constructor.
        switch (kind) {
            case 0:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) first, (Typeface) second);
                return;
            case 2:
                FragmentStrictMode.a((String) first, (Violation) second);
                return;
            case 3:
                DispatchQueue.a((DispatchQueue) first, (Runnable) second);
                return;
            case 4:
                NetworkTypeObserver.a(
                        (NetworkTypeObserver) first, (NetworkTypeObserver.Listener) second);
                return;
            case 5:
                Util.c((SettableFuture) first, (ListenableFuture) second);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) first, (String) second);
                return;
            case 7:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) first, (SurfaceTexture) second);
                return;
            case 8:
                PlayerView.a((PlayerView) first, (Bitmap) second);
                return;
            case 9:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) first, (Context) second);
                return;
            case 10:
                // second must be a String array; a List or a single String fails the cast.
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) first, (String[]) second);
                return;
            case 11:
                // The Runnable comes first and the executor second, the reverse of the usual
                // instance-first order.
                TransactionExecutor.a((Runnable) first, (TransactionExecutor) second);
                return;
            case 12:
                {
                    AccessTokenManager manager = (AccessTokenManager) first;
                    // second goes only to CommonHelpers.checkValue and is not forwarded, and that
                    // call runs before the manager call, which receives first alone.
                    CommonHelpers.checkValue(second);
                    AccessTokenManager.a(manager);
                    return;
                }
            case 13:
                FacebookSdk.f((Context) first, (String) second);
                return;
            case 14:
                // first must be an ArrayList or a subclass of it, not just any List; case 27, by
                // contrast, accepts any List.
                GraphRequest.Companion.a((ArrayList) first, (GraphRequestBatch) second);
                return;
            case 16:
                AppEventQueue.c((AccessTokenAppIdPair) first, (AppEvent) second);
                return;
            case 17:
                AppEventQueue.f((AccessTokenAppIdPair) first, (SessionEventsState) second);
                return;
            case 18:
                AppEventsLoggerImpl.Companion.b((Context) first, (AppEventsLoggerImpl) second);
                return;
            case 19:
                MetadataViewObserver.a((View) first, (MetadataViewObserver) second);
                return;
            case 20:
                CodelessLoggingEventListener.a((String) first, (Bundle) second);
                return;
            case 21:
                ViewIndexer.b((ViewIndexer) first, (TimerTask) second);
                return;
            case 22:
                ViewIndexer.a((String) first, (ViewIndexer) second);
                return;
            case 23:
                InAppPurchaseBillingClientWrapper.a(
                        (InAppPurchaseBillingClientWrapper) first, (Runnable) second);
                return;
            case 24:
                OnDeviceProcessingManager.b((String) first, (AppEvent) second);
                return;
            case 25:
                FetchedAppSettingsManager.c(
                        (FetchedAppSettingsManager.FetchedAppSettingsCallback) first,
                        (FetchedAppSettings) second);
                return;
            case 26:
                JobInfoSchedulerService.a((JobInfoSchedulerService) first, (JobParameters) second);
                return;
            case 27:
                // The purchase list is cast to a raw List, so its element types are not checked at
                // this point.
                PurchaseRestoreManager.handleRestoredPurchases((List) first, (AppViewModel) second);
                return;
            case 28:
                GistModalActivity.i((GistModalActivity) first, (Message) second);
                return;
            default:
                // Reached for every kind without its own case, negative values included, so first
                // must then be a GistModalActivity and second a ViewGroup.LayoutParams, or the
                // casts throw.
                GistModalActivity.k((GistModalActivity) first, (ViewGroup.LayoutParams) second);
                return;
        }
    }
}
