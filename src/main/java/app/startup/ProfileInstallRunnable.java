/*
 * Defers one of two static ProfileInstallerInitializer steps until the runnable runs, using a mode
 * and context fixed at construction.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

/** Runs one of two ProfileInstallerInitializer steps, chosen by mode. */
public final class ProfileInstallRunnable implements Runnable {

    public final Context context;
    public final int mode;

    public ProfileInstallRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        // Mode 0 calls b. Every other value falls through to c, and both receive the same stored
        // context.
        switch (this.mode) {
            case 0:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                ProfileInstallerInitializer.c(this.context);
        }
    }
}
