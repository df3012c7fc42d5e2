/*
 * Registers the video player route, with its url and orientation arguments, and builds the link
 * that fills them in.
 */
package com.solrino.presentation.ui.navigation.graphs

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.player.trackplayer.video.VideoPlayerScreen

fun NavGraphBuilder.addVideoPlayerGraph(
    onAction: (GlobalAction) -> Unit,
) {
    composable(
        route = "video_player_page?url={url}&isPortrait={isPortrait}",
        arguments = listOf(
            navArgument("isPortrait") {
                // The flag is typed as a boolean with a default, so a link without isPortrait
                // still matches and gives false.
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) { backStackEntry ->
        VideoPlayerScreen(
            onAction = onAction,
            videoUrl = backStackEntry.arguments?.getString("url").orEmpty(),
            isPortrait = backStackEntry.arguments?.getBoolean("isPortrait") ?: false
        )
    }
}

fun NavController.navigateToVideoPlayer(
    videoUrl: String,
    isPortrait: Boolean,
    navOptions: NavOptions? = null,
) {
    // A Boolean prints as "true" or "false", which BoolType parses back. The url is encoded so its
    // own '?' and '&' do not end the query value.
    navigate("video_player_page?url=${Uri.encode(videoUrl)}&isPortrait=$isPortrait", navOptions)
}
