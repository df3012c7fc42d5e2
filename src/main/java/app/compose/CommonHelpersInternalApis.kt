package app.compose

// Moved out of CommonHelpers.kt: nothing calls these, and they use names no library exposes
// (obfuscated Play services classes, media3's w_2, PlayerInfo and Compose's internal
// CompositionScopedCoroutineScopeCanceller). This file stays out of the build (build-excluded.txt).

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.session.PlayerInfo
import androidx.media3.session.w_2
import com.google.android.gms.internal.firebase_auth_api.zzxr
import com.google.android.gms.internal.gtm.zzuq
import com.google.android.gms.internal.play_billing.zzbi
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer

fun computeSizeSum(
    fieldNumber: Int,
    size1: Int,
    size2: Int,
    size3: Int
): Int = zzuq.zzD(fieldNumber) + size1 + size2 + size3

fun computeTagSizeTotal(
    fieldNumber: Int,
    size1: Int,
    size2: Int
): Int = zzbi.zzx(fieldNumber) + size1 + size2

fun computeSizeSumThree(
    fieldNumber: Int,
    size1: Int,
    size2: Int
): Int = zzuq.zzD(fieldNumber) + size1 + size2

/**
 * putInt writes at the buffer's current position and advances it. It throws if fewer than 4 bytes
 * remain. array() returns the whole backing array, not only the 4 bytes just written.
 */
fun wrapIntBytes(value: Int, buffer: ByteBuffer): zzxr =
    zzxr.zza(buffer.putInt(value).array())

/**
 * The canceller is stored as the remembered value, so recompositions reuse it rather than creating
 * a new one.
 */
fun rememberScopeCanceller(
    scope: CoroutineScope,
    composer: Composer
): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(canceller)
    return canceller
}

fun queuePlayerInfoEvent(
    playerInfo: PlayerInfo,
    argument: Int,
    listenerSet: ListenerSet<Player.Listener>,
    eventIndex: Int
) {
    // queueEvent only queues the event. Listeners are notified once the set's events are flushed.
    listenerSet.queueEvent(eventIndex, w_2(playerInfo, argument))
}
