/*
 * Shows a modal dialog for one tour list item. The top part holds a square image, the title and
 * the uppercased creator name. When a duration text exists, a clock row with optional AD and SL
 * badges follows. A divider separates this from a row of three actions: copy puts the item's share
 * URL on the clipboard, share sends that URL through the system chooser, and delete only invokes
 * the caller's callback. A back press or a tap outside calls onClose, but none of the three
 * actions closes the dialog, so the caller controls when it leaves composition.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.compose.CommonHelpers.getBorderColor
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * The opt-in covers the experimental Material 3 dialog API used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TourItemContextMenu(
    component: TourListItemViewData,
    onClose: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // The clipboard manager is read during composition because the click lambdas below run outside
    // composable scope and cannot read composition locals themselves.
    val clipboardManager = LocalClipboardManager.current
    // The launcher is used only to start the share chooser. Its result callback is empty, so
    // anything the chosen app returns is ignored. Remembering it keeps the same registration
    // across recompositions.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    // usePlatformDefaultWidth = false drops the platform's default dialog width limit. The card
    // can then stretch toward the window edges, inset only by the Surface's 16dp padding.
    BasicAlertDialog(
        properties = DialogProperties(usePlatformDefaultWidth = false),
        onDismissRequest = { onClose() },
    ) {
        Surface(
            Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            Column {
                Column(
                    modifier = Modifier.padding(16.dp),
                ) {
                    // Only the width comes from the page container's large size. aspectRatio(1f)
                    // makes the height match, so Crop fills a square, and the clip rounds its
                    // corners to match the surface.
                    val imageSize = LocalPageContainerComponentSizes.current.large
                    AsyncImage(
                        model = component.imageUrl,
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(imageSize)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp)),
                    )
                    Spacer(Modifier.size(8.dp))

                    Text(
                        text = component.title,
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.cardTitleSmall,
                    )
                    // The creator name is uppercased only for display; the underlying data keeps
                    // its original casing.
                    Text(
                        text = component.creatorName.uppercase(),
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.overline,
                    )

                    // The whole row is skipped when timeText is empty, including the AD and SL
                    // badges inside it. Those badges therefore never appear without a duration
                    // text, whatever isAD and isSL hold.
                    if (component.timeText.isNotEmpty()) {
                        Spacer(Modifier.height(4.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This clock icon is the only one here with a translated accessibility
                            // label. It is tinted with the same neutral color as the text beside
                            // it.
                            androidx.compose.material.Icon(
                                painter = painterResource(id = R.drawable.ic_time_clock),
                                contentDescription = getTranslation("accessibility.duration"),
                                modifier = Modifier.size(16.dp),
                                tint = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                            )
                            Spacer(Modifier.width(4.dp))
                            androidx.compose.material.Text(
                                text = component.timeText,
                                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                                style = LocalSolrinoTypography.current.bodySmall,
                            )

                            // Each badge gets its own 8dp leading spacer, so when both flags are
                            // true they sit in the order AD then SL with even gaps.
                            if (component.isAD) {
                                Spacer(Modifier.width(8.dp))
                                androidx.compose.material.Icon(
                                    painter = painterResource(
                                        id = if (LocalSolrinoIsDarkTheme.current) {
                                            R.drawable.ic_ad_dark
                                        } else {
                                            R.drawable.ic_ad_light
                                        }
                                    ),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                            }
                            if (component.isSL) {
                                Spacer(Modifier.width(8.dp))
                                androidx.compose.material.Icon(
                                    painter = painterResource(
                                        id = if (LocalSolrinoIsDarkTheme.current) {
                                            R.drawable.ic_sl_dark
                                        } else {
                                            R.drawable.ic_sl_light
                                        }
                                    ),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = getBorderColor(LocalSolrinoColors.current),
                )

                // SpaceBetween places the three icons at the left edge, the centre and the right
                // edge. The start padding on the first icon and the end padding on the last keep
                // them 24dp from the sides.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 24.dp, top = 12.dp, bottom = 12.dp)
                            .size(24.dp)
                            .clickable {
                                // A null contextMenu falls back to an empty string, so the
                                // clipboard is still written in that case. Nothing here gives the
                                // user feedback or closes the dialog.
                                clipboardManager.setText(
                                    AnnotatedString(component.contextMenu?.shareUrl ?: "")
                                )
                            },
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .size(24.dp)
                            .clickable {
                                // ACTION_SEND with type text/plain carries the share URL as
                                // EXTRA_TEXT. Any app that accepts plain text can receive it, and
                                // a null contextMenu again yields an empty string.
                                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        component.contextMenu?.shareUrl ?: ""
                                    )
                                }
                                // Wrapping the send intent in a chooser with a null title shows
                                // the system picker on every share rather than reusing a default
                                // app.
                                val shareIntent =
                                    Intent.createChooser(sendIntent, null)
                                launcher.launch(shareIntent)
                            },
                    )
                    // Delete neither confirms nor dismisses anything here; it only calls
                    // onDeleteClicked. The danger icon color is the sole visual cue that sets it
                    // apart from the neutral copy and share icons.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp, end = 24.dp)
                            .size(24.dp)
                            .clickable { onDeleteClicked() },
                        tint = LocalSolrinoColors.current.danger.icon.colorIconDanger,
                    )
                }
            }
        }
    }
}
