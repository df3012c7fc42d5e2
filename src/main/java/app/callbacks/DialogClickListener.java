/*
 * Click listener that passes the clicked view, together with a dialog stored at construction, to
 * one of two static methods. Kind 0 casts the dialog to WebDialog and calls WebDialog.a; any other
 * kind casts it to DeviceAuthDialog and calls DeviceAuthDialog.e.
 */
package app.callbacks;

import android.view.View;

import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Declared loosely, so its real class must match kind or the cast in onClick throws
     * ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;

    public DialogClickListener(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                WebDialog.a((WebDialog) listener, v);
                return;
            default:
                DeviceAuthDialog.e((DeviceAuthDialog) listener, v);
                return;
        }
    }
}
