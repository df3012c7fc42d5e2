/*
 * One callback object stands in for ten unrelated interfaces from the camera, media, analytics,
 * data-transport, map and billing libraries. The constructor captures two untyped values and a
 * type code. Each interface method casts those values to the types its helper expects and forwards
 * the call. The code matters only where one interface has more than one possible helper. Whoever
 * creates the object must pair the code and the captured values with the interface it is
 * registered as, or the casts fail with ClassCastException.
 */
package app.integration2;

import android.app.Activity;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.solrino.presentation.ui.designsystem.components.interactivemap.InteractiveMapComponentKt;
import com.solrino.presentation.ui.manager.PurchaseRestoreManager;
import com.solrino.presentation.viewmodel.AppViewModel;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.Deferred;

public final class MultiCallbackAdapter implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, ListenerSet.Event,
      ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, ViewIndexingTrigger.OnShakeListener,
      FileDownloadTask.Callback, SynchronizationGuard.CriticalSection, GoogleMap.OnCameraMoveListener,
      PurchasesResponseListener {
   // Selects which callback body runs for the shared interfaces
   public final int type;
   /**
    * First captured value, which every callback casts to its receiver or context object, for
    * example an Uploader in execute() or an EventTime in invoke(Object).
    */
   public final Object first;
   /**
    * Second captured value, cast per callback to the payload its helper needs, such as a Map or
    * Iterable for execute() or a Tracks or VideoSize for invoke(Object).
    */
   public final Object second;

   public MultiCallbackAdapter(Object first, Object second, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   // Config.OptionMatcher callback
   public final boolean a(Config.Option option) {
      // first must be a CaptureRequestOptions.Builder and second a Config; the option is passed
      // through and the helper's boolean is the match result.
      return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder) this.first, (Config) this.second, option);
   }

   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      int type = this.type;
      Object second = this.second;
      Object first = this.first;
      // Code 1 builds the future through ProcessCameraProvider, with second as its CameraX
      // instance; every other code, such as 0, treats first as a Deferred and passes second on
      // uncast.
      switch (type) {
         case 1:
            return ProcessCameraProvider.b((ProcessCameraProvider) first, completer, (CameraX) second);
         default:
            return CoroutineAdapterKt.a((Deferred) first, second, completer);
      }
   }

   // PurchasesResponseListener callback
   public final void b(BillingResult result, List purchases) {
      // first must be an Activity and second an AppViewModel; the billing result and purchase list
      // are forwarded unchanged.
      PurchaseRestoreManager.handlePurchasesResponse((Activity) this.first, (AppViewModel) this.second, result, purchases);
   }

   // ViewIndexingTrigger.OnShakeListener callback
   public final void c() {
      // The shake callback carries no data of its own, so both arguments are fixed at
      // construction: first must be FetchedAppSettings and second a String.
      CodelessManager.b((FetchedAppSettings) this.first, (String) this.second);
   }

   @Override
   public final List create(int rendererIndex, TrackGroup group, int[] support) {
      int type = this.type;
      Object second = this.second;
      // first is cast before the switch, so it must be DefaultTrackSelector.Parameters for every
      // code that reaches this method.
      DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.first;
      // Code 14 treats second as an int array; any other code treats it as a String, so code 13
      // with a String second goes to c.
      switch (type) {
         case 14:
            return DefaultTrackSelector.e(parameters, (int[]) second, rendererIndex, group, support);
         default:
            return DefaultTrackSelector.c(parameters, (String) second, rendererIndex, group, support);
      }
   }

   @Override
   public final Object execute() {
      int type = this.type;
      Object second = this.second;
      // The cast runs before the switch, so first must be an Uploader whatever the code.
      Uploader uploader = (Uploader) this.first;
      // Code 19 passes second as an Iterable; all other codes pass it as a Map, so a code of 0
      // with a List second throws ClassCastException.
      switch (type) {
         case 19:
            return Uploader.g(uploader, (Iterable) second);
         default:
            return Uploader.c(uploader, (Map) second);
      }
   }

   @Override
   public final void invoke(Object listener) {
      int type = this.type;
      Object second = this.second;
      // Every branch shares this EventTime, while the class of second depends on the code.
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
      // Codes 2 to 12 except 6 each pick one payload type. Code 6 and every other unlisted code
      // fall to the VideoSize branch, so code 6 must carry a VideoSize as second.
      switch (type) {
         case 2:
            DefaultAnalyticsCollector.h0(eventTime, (PlaybackParameters) second, (AnalyticsListener) listener);
            return;
         case 3:
            DefaultAnalyticsCollector.B(eventTime, (Player.Commands) second, (AnalyticsListener) listener);
            return;
         case 4:
            DefaultAnalyticsCollector.o(eventTime, (DeviceInfo) second, (AnalyticsListener) listener);
            return;
         case 5:
            DefaultAnalyticsCollector.w(eventTime, (Tracks) second, (AnalyticsListener) listener);
            return;
         case 7:
            DefaultAnalyticsCollector.M(eventTime, (List) second, (AnalyticsListener) listener);
            return;
         case 8:
            DefaultAnalyticsCollector.j(eventTime, (Metadata) second, (AnalyticsListener) listener);
            return;
         case 9:
            DefaultAnalyticsCollector.E(eventTime, (CueGroup) second, (AnalyticsListener) listener);
            return;
         case 10:
            DefaultAnalyticsCollector.q(eventTime, (AudioAttributes) second, (AnalyticsListener) listener);
            return;
         case 11:
            DefaultAnalyticsCollector.i(eventTime, (TrackSelectionParameters) second, (AnalyticsListener) listener);
            return;
         case 12:
            DefaultAnalyticsCollector.c0(eventTime, (MediaLoadData) second, (AnalyticsListener) listener);
            return;
         default:
            DefaultAnalyticsCollector.Q(eventTime, (VideoSize) second, (AnalyticsListener) listener);
            return;
      }
   }

   @Override
   public final void onCameraMove() {
      // first must be the GoogleMap and second a four-argument Kotlin function; the map calls this
      // repeatedly while the camera moves, so the helper runs once per movement update.
      InteractiveMapComponentKt.reportCameraBounds((GoogleMap) this.first, (Function4) this.second);
   }

   @Override
   public final void onComplete(File file) {
      ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.first, (Model) this.second, file);
   }

   @Override
   public final void invoke(Object listener, FlagSet flags) {
      // In this iteration-finished variant, first is the collector itself rather than an EventTime
      // and second is the Player; the listener and FlagSet are forwarded as received.
      DefaultAnalyticsCollector.d0((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) listener, flags);
   }
}
