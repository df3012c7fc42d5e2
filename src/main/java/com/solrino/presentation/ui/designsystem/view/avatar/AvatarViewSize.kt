/*
 * Three avatar sizes, each pairing a size with its corner radius in dp.
 */
package com.solrino.presentation.ui.designsystem.view.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarViewSize(val size: Dp, val corner: Dp) {
    LARGE(155.dp, 8.dp),
    MEDIUM(70.dp, 4.dp),
    SMALL(32.dp, 2.dp),
}
