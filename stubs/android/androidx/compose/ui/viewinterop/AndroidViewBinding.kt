// Stand-in for Compose's AndroidViewBinding (androidx.compose.ui:ui-viewbinding, not served here):
// hands on to AndroidView, with the view made by the binding's inflate. Only the form the app calls.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    // The binding made in factory, kept for update.
    val binding = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false)
                .also { binding[0] = it }
                .root
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (binding[0] as T).update()
        }
    )
}
