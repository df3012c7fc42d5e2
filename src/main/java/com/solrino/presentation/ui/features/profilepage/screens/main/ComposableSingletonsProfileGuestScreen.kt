package com.solrino.presentation.ui.features.profilepage.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarView
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarViewSize

// Guest avatar shown on the profile screen
internal val profileGuestAvatar: @Composable () -> Unit = {
    AvatarView(
        image = null,
        size = AvatarViewSize.MEDIUM,
        fallback = painterResource(
            id = R.drawable.ic_user_profile
        ),
        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgMedium
    )
}
