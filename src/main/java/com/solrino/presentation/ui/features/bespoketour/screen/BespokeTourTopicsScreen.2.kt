/*
 * Holds two private composable lambdas for the topics step: a page header meant for a lazy grid
 * and a tinted next-arrow icon. Neither takes parameters, so their text, drawable and colors are
 * fixed here or come from the theme.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.localSolrinoColors
import com.solrino.presentation.ui.features.bespoketour.BespokeTourPageHeaderView
import theme.getNeutralBackgroundColor

/**
 * Typed as an extension on LazyGridItemScope, so it fits where grid item content is expected and
 * can only be invoked inside that scope.
 */
private val topicsHeader: @Composable LazyGridItemScope.() -> Unit =
    {
        BespokeTourPageHeaderView(
            title =
                "bespoketour.screen.topics.title",
            subtitle =
                "bespoketour.screen.topics.subtitle",
        )
    }

/**
 * Draws the same arrow icon, tint and empty description as the save-tour screen's next icon.
 */
private val topicsNextIcon =
    @Composable {
        // The tint is read from localSolrinoColors.current during composition, so the icon follows
        // the active theme colors.
        Icon(
            painter =
                painterResource(
                    id =
                        R
                            .drawable
                            .ic_arrow_next,
                ),
            contentDescription = "",
            tint =
                getNeutralBackgroundColor(
                    localSolrinoColors.current,
                ),
        )
    }
