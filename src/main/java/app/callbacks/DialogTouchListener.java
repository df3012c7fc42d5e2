/*
 * Touch listener whose consumed flag is whatever WebDialog.c returns for the view and event.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;

public final class DialogTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return WebDialog.c(v, event);
    }
}
