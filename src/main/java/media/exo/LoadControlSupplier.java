/*
 * Supplies a new DefaultLoadControl with default settings on every get call, so each call returns
 * a distinct instance.
 */
package media.exo;

import androidx.media3.exoplayer.DefaultLoadControl;

import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }
}
