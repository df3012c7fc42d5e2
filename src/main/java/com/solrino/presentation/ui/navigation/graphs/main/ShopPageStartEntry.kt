/*
 * Holds a destination content lambda, typed for the content parameter of composable(), that
 * renders the shop page and ignores its back stack entry.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solrino.presentation.ui.features.shoppage.ShopPageScreen

internal object ShopPageStartEntry {
  // Shop page shown with its default arguments
  val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ShopPageScreen()
  }
}
