/*
 * Static one-call wrappers around Android framework APIs for notification channels, autofill,
 * broadcast receivers and StrictMode, plus one method that does nothing; none of them keeps state.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class AndroidPlatformHelpers {
    /**
     * The channel is only built here, at default importance, and has no effect until it is passed
     * to NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createNotificationChannel(String channelId, String name) {
        return new NotificationChannel(
                channelId,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(
            Object obj
    ) {
        // Unchecked cast: a non-AutofillCallback throws ClassCastException, and null passes
        // through as null.
        return (AutofillManager.AutofillCallback) obj;
    }

    /**
     * Marks the view as important for autofill, so an autofill service considers it even when the
     * platform's own heuristics would not.
     */
    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(
                View.IMPORTANT_FOR_AUTOFILL_YES
        );
    }

    public static void doNothing() {
        return;
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The literal flags value is handed to the three-argument overload unchanged, and the
        // receiver stays registered until unregisterReceiver is called with it.
        context.registerReceiver(receiver, filter, 2);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        // Adds unbuffered-I/O detection to the builder in place; it takes effect only once the
        // policy is built and installed with StrictMode.setThreadPolicy.
        threadPolicyBuilder.detectUnbufferedIo();
    }
}
