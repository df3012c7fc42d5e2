/*
 * Runs a stored Kotlin Function0 through one of two helpers chosen by kind: 0 hands it to
 * UiThreadRunner.a, and any other value hands it to InAppHostViewDelegateImpl.a. The function is
 * not invoked here directly; only the helper receives it.
 */
package app.runnables;

import io.customer.datapipelines.util.UiThreadRunner;
import io.customer.messaginginapp.ui.bridge.InAppHostViewDelegateImpl;

import kotlin.jvm.functions.Function0;

public final class UiRunnable implements Runnable {
    public final int kind;

    public final Function0 callback;

    public UiRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UiThreadRunner.a(callback);
                return;
            default:
                InAppHostViewDelegateImpl.a(callback);
                return;
        }
    }
}
