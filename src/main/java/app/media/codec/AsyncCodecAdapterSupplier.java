/*
 * Guava Supplier that builds its value from one of two static
 * AsynchronousMediaCodecAdapter.Factory helpers, passing the stored integer to whichever one the
 * mode selects.
 */
package app.media.codec;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;

public final class AsyncCodecAdapterSupplier implements Supplier {
    public final int mode;
    public final int factoryArgument;

    public AsyncCodecAdapterSupplier(int factoryArgument, int mode) {
        this.mode = mode;
        this.factoryArgument = factoryArgument;
    }

    @Override
    public final Object get() {
        // Mode 0 calls a() and any other mode b(); each get() calls again, so no result is cached.
        switch (mode) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.a(factoryArgument);
            default:
                return AsynchronousMediaCodecAdapter.Factory.b(factoryArgument);
        }
    }
}
