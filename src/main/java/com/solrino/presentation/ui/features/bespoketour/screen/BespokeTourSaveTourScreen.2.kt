/*
 * Holds one private composable lambda that draws the next-arrow drawable, tinted with the neutral
 * background color taken from the current theme colors.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.localSolrinoColors
import theme.getNeutralBackgroundColor

/**
 * The lambda takes no parameters, so a caller decides where the icon goes and composes it by
 * invoking it like any composable function.
 */
private val saveTourNextIcon =
    @Composable {
        // The empty contentDescription gives accessibility services no label for the arrow; the
        // tint is read from localSolrinoColors.current during composition, so the icon follows the
        // active theme colors.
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
