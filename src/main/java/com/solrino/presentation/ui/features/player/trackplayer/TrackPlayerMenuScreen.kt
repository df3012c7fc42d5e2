/*
 * Renders the track player's settings sheet from a PlayerBottomSheetState.SettingsContent
 * snapshot: a grab-handle bar, an optional autoplay switch, the playback-speed list and, when
 * there is a choice, the language list. The screen keeps no state of its own. Each tap is passed
 * to one of the three callbacks, and the ticks and switch position change only when the caller
 * supplies a new state. Both option lists share one private row composable that bolds and ticks
 * the selected entry.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as localPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.MediaPlayerTheme
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography

/**
 * One tappable option row. The whole width is clickable, with the name on the left and a Done icon
 * pushed to the far right by SpaceBetween only while isSelected is true.
 */
@Composable
private fun PlayerSettingsListItemView(name: String, isSelected: Boolean, onClick: (() -> Unit)) {
  // Selected rows add weight 600 to bodyMedium, so the chosen entry stands out even apart from the
  // icon.
  val textStyle =
    if (isSelected)
      localSolrinoTypography.current.bodyMedium.copy(fontWeight = FontWeight(600))
    else
      localSolrinoTypography.current.bodyMedium
  Row(
    modifier = Modifier.fillMaxWidth()
      .clickable(onClick = onClick),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
    content = {
      Text(
        text = name,
        color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
        style = textStyle)
      if (isSelected) {
        // contentDescription is null, so accessibility services read only the name text for this
        // row.
        Icon(
          painter = rememberVectorPainter(Icons.Default.Done),
          contentDescription = null,
          tint = CommonHelpers.getIconColor(localSolrinoColors.current))
      }
    })
}

/**
 * Each callback receives the tapped item, or nothing for autoplay. The caller decides the new
 * state and recomposes this screen with it.
 */
@Composable
fun TrackPlayerMenuScreen(
  state: PlayerBottomSheetState.SettingsContent,
  onAutoPlayChanged: (() -> Unit),
  onPlaybackSpeedChanged: ((PlaybackSpeedViewData) -> Unit),
  onSettingsLanguageSelected: ((LanguageViewData) -> Unit)
) {
  MediaPlayerTheme {
    // Vertical scrolling lets long speed and language lists fit in the sheet.
    // navigationBarsPadding keeps the last rows above the system navigation bar, and spacedBy puts
    // 24dp between all children, the handle included.
    Column(
      modifier =
        Modifier.fillMaxWidth()
          .verticalScroll(rememberScrollState())
          .padding(horizontal = localPageContainerComponentSizes.current.sideMargins)
          .navigationBarsPadding(),
      verticalArrangement = Arrangement.spacedBy(24.dp),
      horizontalAlignment = Alignment.Start,
      content = {
        HorizontalDivider(
          modifier =
            Modifier.padding(top = 8.dp)
              .align(Alignment.CenterHorizontally)
              .height(4.dp)
              .width(32.dp)
              .let {
                // Clipping to 6f-rounded corners comes before background, so the fill is drawn
                // rounded. The centred 32 by 4 dp divider serves as the sheet's grab handle, not
                // as a separator.
                CommonHelpers.clipRoundedCorners(
                  radius = 6f,
                  modifier = it)
              }
              .background(localSolrinoColors.current.neutral.icon.colorIconMedium))

        if (state.isAutoPlayVisible) {
          // The label and description are stacked on the left, with the switch on the right. The
          // switch's new value is ignored: onAutoPlayChanged gets no argument, and the switch
          // keeps showing state.isAutoPlayEnabled until the state changes. Both thumbs use the
          // inverse icon colour, and the track uses the icon colour when on and the medium icon
          // colour when off.
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = {
              Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                  Text(
                    text = getTranslation("generic.mediaPlayer.autoplay"),
                    color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
                    style = localSolrinoTypography.current.bodyMedium)
                  Text(
                    text = getTranslation("generic.mediaPlayer.autoplay.description"),
                    color = AppUiUtils.getNeutralTextMediumColor(localSolrinoColors.current),
                    style = localSolrinoTypography.current.bodySmall)
                })
              val trackColor = localSolrinoColors.current.neutral.icon.colorIconMedium
              val thumbColor = CommonHelpers.getIconColor(localSolrinoColors.current)
              val trackColorInverse = localSolrinoColors.current.neutral.icon.colorIconInverse
              Switch(
                checked = state.isAutoPlayEnabled,
                onCheckedChange = { onAutoPlayChanged() },
                colors =
                  SwitchDefaults.colors(
                    checkedThumbColor = trackColorInverse,
                    checkedTrackColor = thumbColor,
                    uncheckedThumbColor = trackColorInverse,
                    uncheckedTrackColor = trackColor))
            })
          // This divider is drawn only with the autoplay block, so without autoplay the speed
          // header follows the grab handle directly.
          HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = CommonHelpers.getBorderColor(localSolrinoColors.current))
        }

        Text(
          text = getTranslation("generic.mediaPlayer.speed"),
          color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
          style = localSolrinoTypography.current.headline6)

        for (playbackSpeed in state.availablePlaybackSpeeds) {
          // Selection compares by reference (===). A speed is ticked only when it is the very same
          // object as state.playbackSpeed, so an equal but distinct instance shows no tick.
          PlayerSettingsListItemView(
            name = playbackSpeed.label,
            isSelected = playbackSpeed === state.playbackSpeed,
            onClick = { onPlaybackSpeedChanged(playbackSpeed) })
        }

        if (state.languages.size > 1) {
          // The whole language section, divider included, appears only with two or more languages.
          // With zero or one there is nothing to choose.
          HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = CommonHelpers.getBorderColor(localSolrinoColors.current))

          Text(
            text = getTranslation("settings.language.title"),
            color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
            style = localSolrinoTypography.current.headline6)

          for (language in state.languages) {
            // Unlike speeds, languages are matched with ==, so equals decides which row is ticked.
            // If no entry matches selectedLanguage, no row shows a tick.
            PlayerSettingsListItemView(
              name = language.title,
              isSelected = state.selectedLanguage == language,
              onClick = { onSettingsLanguageSelected(language) })
          }
        }
        Spacer(Modifier.height(32.dp))
      })
  }
}
