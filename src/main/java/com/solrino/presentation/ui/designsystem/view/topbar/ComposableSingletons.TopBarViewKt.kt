/*
 * Defines composable slot contents for TopBarView as top-level vals and stacks them in one column
 * that shows the top bar in seven slot combinations. Navigation slots are plain composable
 * lambdas. Title and action slots have a RowScope receiver, so their content runs inside the row
 * that TopBarView provides. Every TopBarActionView here gets an empty onClick, so tapping it does
 * nothing.
 */
package com.solrino.presentation.ui.designsystem.view.topbar

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * Top-level vals are built once, so every use shares the same lambda instance. A null
 * contentDescription marks the icon as decorative, so accessibility services skip it. The tint
 * follows the current LocalSolrinoColors.
 */
internal val lambda1: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
    )
}
/**
 * A single location-marker action. Unlike the action lambdas passed into TopBarView below, its
 * type has no RowScope receiver.
 */
internal val lambda2: @Composable (() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_location_marker),
        onClick = {},
    )
}
internal val lambda3: @Composable (() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_arrow_back),
        onClick = {},
    )
}
/**
 * The RowScope receiver matches TopBarView's actions slot. lambda9 and lambda12 use the same slot
 * type to place two buttons side by side in that row.
 */
internal val lambda4: @Composable (RowScope.() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_favorite_filled),
        onClick = {},
    )
}
internal val lambda5: @Composable (() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_arrow_back),
        onClick = {},
    )
}
internal val lambda6: @Composable (RowScope.() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_share),
        onClick = {},
    )
}
internal val lambda7: @Composable (() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_arrow_back),
        onClick = {},
    )
}
/**
 * The title slot also takes a RowScope receiver. Here it holds fixed text rather than a value from
 * any state.
 */
internal val lambda8: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Tour name",
    )
}
internal val lambda9: @Composable (RowScope.() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_favorite),
        onClick = {},
    )
    TopBarActionView(
        icon = painterResource(R.drawable.ic_share),
        onClick = {},
    )
}
internal val lambda10: @Composable (() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_arrow_back),
        onClick = {},
    )
}
internal val lambda11: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Tour name",
    )
}
internal val lambda12: @Composable (RowScope.() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_favorite_filled),
        onClick = {},
    )
    TopBarActionView(
        icon = painterResource(R.drawable.ic_share),
        onClick = {},
    )
}
internal val lambda13: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Tour name",
    )
}
internal val lambda14: @Composable (RowScope.() -> Unit) = {
    TopBarActionView(
        icon = painterResource(R.drawable.ic_share),
        onClick = {},
    )
}
/**
 * The modifier, arrangement and alignment are passed explicitly; the arrangement and alignment are
 * positional arguments after the named modifier.
 */
internal val lambda15: @Composable (() -> Unit) = {
    Column(
        modifier = Modifier,
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Navigation and actions without a title. The background is left at TopBarView's default.
        TopBarView(
            navigation = lambda3,
            actions = lambda4,
        )
        // A 16dp spacer sits between each pair of bars, so seven bars give six gaps of 96dp in
        // all.
        Spacer(modifier = Modifier.height(16.dp))
        // copy(alpha = 0f) keeps the neutral color's RGB but makes it fully transparent, so
        // whatever sits behind the bar shows through.
        TopBarView(
            navigation = lambda5,
            actions = lambda6,
            backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
                .copy(alpha = 0f)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Fills all three slots: a back arrow, a title, and a favorite and share pair.
        TopBarView(
            navigation = lambda7,
            title = lambda8,
            actions = lambda9,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the navigation slot is given; title and actions fall back to their defaults.
        TopBarView(
            navigation = lambda10,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A title and two actions with no navigation icon.
        TopBarView(
            title = lambda11,
            actions = lambda12,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A title alone, with the other slots at their defaults.
        TopBarView(
            title = lambda13,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the actions slot is given, holding a single share button.
        TopBarView(
            actions = lambda14,
        )
    }
}
