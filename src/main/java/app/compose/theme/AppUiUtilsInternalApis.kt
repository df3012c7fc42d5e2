package app.compose.theme

// Moved out of AppUiUtils.kt: nothing calls it, and RecyclerView.exceptionLabel() is
// package-private in the library. This file stays out of the build (build-excluded.txt).

import androidx.recyclerview.widget.RecyclerView

fun appendExceptionLabel(
    view: RecyclerView,
    sb: StringBuilder,
): String {
    return sb.append(view.exceptionLabel()).toString()
}
