package com.solrino.presentation.ui.navigation.graphs.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solrino.presentation.ui.features.shoppage.ShopPageScreen

/**
 * Bundle.getString returns null when there are no arguments or no "url" key, so ShopPageScreen
 * receives null then.
 */
internal object ShopPageUrlEntry {
  // Shop page opened with the "url" argument of the back stack entry
  val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    ShopPageScreen(
      shopUrl = backStackEntry.arguments?.getString("url")
    )
  }
}
