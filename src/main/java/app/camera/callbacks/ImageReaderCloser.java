/*
 * Runnable that closes the given SafeCloseImageReaderProxy through safeClose() each time it runs,
 * so the close can be handed to anything that accepts a Runnable.
 */
package app.camera.callbacks;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ImageReaderCloser implements Runnable {
    public final int mode;
    public final SafeCloseImageReaderProxy imageReader;

    public ImageReaderCloser(SafeCloseImageReaderProxy imageReader, int mode) {
        this.mode = mode;
        this.imageReader = imageReader;
    }

    @Override
    public final void run() {
        imageReader.safeClose();
    }
}
