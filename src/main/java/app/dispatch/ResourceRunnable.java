/*
 * Defers a call that takes an object and an int. When run executes, it casts target and passes it
 * with value to ResourcesCompat.FontCallback.a when kind is 0, or to SideSheetBehavior.a for any
 * other kind. Constructor arguments come in the order target, value, kind.
 */
package app.dispatch;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ResourceRunnable implements Runnable {
    public final int value;

    public final int kind;

    public final Object target;

    public ResourceRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, value);
                return;
            default:
                SideSheetBehavior.a((SideSheetBehavior) target, value);
                return;
        }
    }
}
