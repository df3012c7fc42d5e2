/*
 * Lays out a sheet whose content sits below an avatar that overlaps its top edge by half the
 * avatar's height. SheetContainerView turns a null position into START and delegates to
 * SheetContainerLayout. That layout measures the avatar first, then passes half the avatar's
 * height to the content as top padding and shifts the content down by the same amount.
 */
package com.solrino.presentation.ui.designsystem.view.sheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp

private val AvatarMarginSides = 24.dp

@Composable
private fun SheetContainerLayout(
    modifier: Modifier = Modifier,
    avatar: (@Composable () -> Unit)? = null,
    avatarPosition: SheetAvatarPosition = SheetAvatarPosition.START,
    content: @Composable (PaddingValues) -> Unit,
) {
    SubcomposeLayout(modifier = modifier.fillMaxHeight()) { constraints ->
        val layoutMaxWidth = constraints.maxWidth
        val looseConstraints = constraints.copy(
            minWidth = 0, minHeight = 0
        )

        // The avatar is measured before the content because its height sets the content's padding;
        // only its first placeable is used.
        val avatarPlaceable = avatar?.let { avatarContent ->
            subcompose(SheetContainerPlaceables.AVATAR, avatarContent)
                .map { it.measure(looseConstraints) }
                .firstOrNull()
        }
        val avatarHeight = avatarPlaceable?.height ?: 0

        val contentPlaceable = subcompose(SheetContainerPlaceables.CONTENT) {
            // The padding lets the content keep its children clear of the avatar's lower half,
            // which overlaps the content.
            content(PaddingValues(top = (avatarHeight.toDp() / 2)))
        }.first().measure(looseConstraints)

        // For example, an 80px avatar over 300px of content gives a 340px-tall layout with the
        // content placed at y=40.
        layout(
            layoutMaxWidth,
            contentPlaceable.height + (avatarHeight / 2)
        ) {
            // The content is placed before the avatar so the avatar draws on top of it.
            contentPlaceable.placeRelative(x = 0, y = avatarHeight / 2)
            avatarPlaceable?.let { placeable ->
                val widthX = when (avatarPosition) {
                    SheetAvatarPosition.START -> {
                        AvatarMarginSides.roundToPx()
                    }
                    SheetAvatarPosition.CENTER -> {
                        (layoutMaxWidth / 2) - (placeable.width / 2)
                    }
                    SheetAvatarPosition.END -> {
                        // This keeps the avatar 24dp from the far edge; placeRelative mirrors it
                        // in right-to-left layouts.
                        layoutMaxWidth - AvatarMarginSides.roundToPx() - placeable.width
                    }
                }
                placeable.placeRelative(
                    x = widthX,
                    y = 0
                )
            }
        }
    }
}

@Composable
fun SheetContainerView(
    modifier: Modifier = Modifier,
    avatar: (@Composable () -> Unit)? = null,
    avatarPosition: SheetAvatarPosition? = null, // the direction the avatar will appear nearest the top of the component, depending on whats to the left or right
    content: @Composable (PaddingValues) -> Unit
) {
    SheetContainerLayout(
        modifier = modifier,
        avatar = avatar,
        avatarPosition = avatarPosition ?: SheetAvatarPosition.START,
        content = content
    )
}
