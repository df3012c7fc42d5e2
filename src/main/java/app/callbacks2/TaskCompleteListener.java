/*
 * Adapts a Play services Task completion to one of two static handlers, picked by an integer mode
 * fixed at construction. The context and success fields are stored untyped and cast only in
 * onComplete, so their real types must match the mode. Mode 0 needs a Function0 and a Function2.
 * Any other mode needs an FCMTokenProviderImpl and a Function1, or the casts throw
 * ClassCastException.
 */
package app.callbacks2;

import com.renlevex.playservices.SolrinoFirebaseLocation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.customer.messagingpush.provider.FCMTokenProviderImpl;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Task completion listener that forwards to a location or an FCM token handler, chosen by mode. */
public final class TaskCompleteListener implements OnCompleteListener {

    public final int mode;
    public final Object context;
    public final Function success;

    public TaskCompleteListener(Object context, Function success, int mode) {
        this.mode = mode;
        this.context = context;
        this.success = success;
    }

    @Override
    public final void onComplete(Task task) {
        // Only 0 selects the location handler; every other value, not just 1, takes the FCM token
        // branch.
        switch (this.mode) {
            case 0:
                SolrinoFirebaseLocation.onLocationTaskComplete((Function0) this.context, (Function2) this.success, task);
                return;
            default:
                FCMTokenProviderImpl.a((FCMTokenProviderImpl) this.context, (Function1) this.success, task);
                return;
        }
    }
}
