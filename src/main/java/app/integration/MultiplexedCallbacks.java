/*
 * One class that serves many unrelated callback interfaces from Compose text selection, color
 * spaces, Media3 extractors, DRM and analytics, Firebase and Play Billing. Each instance is built
 * with a mode number, and each interface method switches on that number to forward its arguments
 * to one static helper. The same mode value means different things in different methods, so a mode
 * only matters for the interface the instance is used as. Methods without a switch do the same
 * thing for every mode.
 */
package app.integration;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.solrino.presentation.ui.manager.PurchaseRestoreManager;
import com.solrino.presentation.ui.manager.TourBillingManager;

import app.media.drm.EmptyHelper;
import app.media.extractor.ExtractorsFactoryDefaults;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * Several interfaces share a method name, such as invoke and createExtractors, and are told apart
 * only by their parameter lists.
 */
public final class MultiplexedCallbacks implements SelectionAdjustment, DoubleFunction, TextInclusionStrategy,
        DebugViewProvider, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference,
        BitmapFactoryImageDecoder.BitmapDecoder, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        ExtractorsFactory, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor, Transformer,
        Continuation, FirebaseAppLifecycleListener, PurchasesUpdatedListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int mode;

    /**
     * No range check is done; a mode a method does not list falls to that method's default branch.
     */
    public MultiplexedCallbacks(int mode) {
        this.mode = mode;
    }

    /**
     * Modes 0 to 3 pick helpers c, a, e and b in that order; every other mode, including 4, uses
     * d.
     */
    public Selection a(SelectionLayout selectionLayout) {
        switch (mode) {
            case 0:
                return SelectionAdjustment.Companion.c(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.a(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.e(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.b(selectionLayout);
            default:
                return SelectionAdjustment.Companion.d(selectionLayout);
        }
    }

    @Override
    public void accept(Object object) {
        // The cast comes before the switch, so an argument that is not a dispatcher throws
        // ClassCastException for every mode.
        DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) object;
        // Mode 13 reports keys restored and 14 keys removed; any other mode reports keys loaded.
        switch (mode) {
            case 13:
                dispatcher.drmKeysRestored();
                return;
            case 14:
                dispatcher.drmKeysRemoved();
                return;
            default:
                dispatcher.drmKeysLoaded();
                return;
        }
    }

    @Override
    public Object apply(Object object) {
        // Mode 1 passes a CrashlyticsReport to the Crashlytics sender helper; any other mode
        // serializes a MessagingClientEventExtension to bytes, so the argument type must match the
        // mode or the cast fails.
        switch (mode) {
            case 1:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) object);
            default:
                return ((MessagingClientEventExtension) object).toByteArray();
        }
    }

    public boolean b(int first, int second, int third, int fourth, int fifth) {
        // Mode 24 uses the Id3Decoder predicate and all others the Mp3Extractor one; the five ints
        // are passed through in order.
        switch (mode) {
            case 24:
                return Id3Decoder.a(first, second, third, fourth, fifth);
            default:
                return Mp3Extractor.b(first, second, third, fourth, fifth);
        }
    }

    public Constructor c() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Mode 18 takes DefaultExtractorsFactory.a() and any other mode b(); the declared checked
        // exceptions from those lookups propagate unchanged.
        switch (mode) {
            case 18:
                return DefaultExtractorsFactory.a();
            default:
                return DefaultExtractorsFactory.b();
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // The cases run from 20 to 28 but skip 24 and 27; those two and every mode outside the
        // list return the Mp4Extractor set.
        switch (mode) {
            case 20:
                return ExtractorsFactoryDefaults.noExtractors();
            case 21:
                return AmrExtractor.a();
            case 22:
                return FlacExtractor.a();
            case 23:
                return FlvExtractor.a();
            case 25:
                return MatroskaExtractor.a();
            case 26:
                return Mp3Extractor.a();
            case 28:
                return FragmentedMp4Extractor.a();
            default:
                return Mp4Extractor.a();
        }
    }

    public boolean d(Rect rect, Rect other) {
        // Mode 8 picks a and 9 picks c; any other mode uses b.
        switch (mode) {
            case 8:
                return TextInclusionStrategy.Companion.a(rect, other);
            case 9:
                return TextInclusionStrategy.Companion.c(rect, other);
            default:
                return TextInclusionStrategy.Companion.b(rect, other);
        }
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
    }

    @Override
    public String extract(Object object) {
        // Same for every mode; the argument must be a Context or the cast throws.
        return FirebaseCommonRegistrar.a((Context) object);
    }

    @Override
    public double invoke(double x) {
        // Modes 5 and 6 use ColorSpaces helpers a and b; other modes use Rgb.f.
        switch (mode) {
            case 5:
                return ColorSpaces.a(x);
            case 6:
                return ColorSpaces.b(x);
            default:
                return Rgb.f(x);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        // Mode 6 here routes to PurchaseRestoreManager, unlike mode 6 in invoke(double), which
        // picks ColorSpaces.b; every other mode goes to TourBillingManager.
        switch (mode) {
            case 6:
                PurchaseRestoreManager.handlePurchasesUpdated(result, purchases);
                return;
            default:
                TourBillingManager.handlePurchasesUpdated(result, purchases);
                return;
        }
    }

    @Override
    public void release() {
        // Holds nothing to free; every mode calls the empty helper, so release has no effect.
        EmptyHelper.noop();
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }

    @Override
    public Object then(Task task) {
        // Mode 2 uses FcmBroadcastProcessor.d and any other mode c.
        switch (mode) {
            case 2:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Forwards the uri and the header map, together with this instance, to the shared default
        // implementation.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Ignores mode; casts the listener to AnalyticsListener and passes it with the event flags
        // to the collector's helper.
        DefaultAnalyticsCollector.n0((AnalyticsListener) listener, flags);
    }
}
