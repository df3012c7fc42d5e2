/*
 * Completion listener for a WebDialog that passes the result bundle and error, together with the
 * FacebookDialogFragment given at construction, to FacebookDialogFragment.a when kind is 0, or to
 * FacebookDialogFragment.b otherwise. Nothing is checked here, so values and error reach the
 * chosen method exactly as received.
 */
package app.callbacks;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public final class DialogCompleteListener implements WebDialog.OnCompleteListener {
    public final int kind;

    public final FacebookDialogFragment dialog;

    public DialogCompleteListener(FacebookDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        switch (kind) {
            case 0:
                FacebookDialogFragment.a(dialog, values, error);
                return;
            default:
                FacebookDialogFragment.b(dialog, values, error);
                return;
        }
    }
}
