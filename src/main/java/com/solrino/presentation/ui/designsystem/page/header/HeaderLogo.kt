package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.solrino.presentation.model.header.PageHeaderImageViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.view.avatar.VenueAvatarView

class HeaderLogo(
    private val header: PageHeaderImageViewData,
    private val headerAlpha: MutableState<Float>
) {
    @Composable
    operator fun invoke() {
        val isDarkMode = LocalSolrinoIsDarkTheme.current
        val logoUrl = if (isDarkMode) header.logoDark else header.logoLight
        // An empty logo URL for the current theme forces alpha to 0, hiding the avatar entirely.
        val isLogoAlphaApplied = logoUrl.isNotEmpty() == true
        // Otherwise the logo fades inversely to headerAlpha, in step with the header image.
        val logoAlpha = when (isLogoAlphaApplied) {
            true -> 1f - headerAlpha.value
            false -> 0f
        }

        VenueAvatarView(
            logoUrl,
            Modifier.alpha(logoAlpha)
        )
    }
}
