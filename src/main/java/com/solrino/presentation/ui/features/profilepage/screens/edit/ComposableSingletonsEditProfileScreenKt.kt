/*
 * Holds two reusable composable lambdas for the edit profile screen. The first draws the
 * translated screen title at full width, using the neutral medium text color from the current
 * palette and the bodyMedium style. The second draws EditProfileContent from one fixed
 * EditProfileState and twelve empty callbacks, so nothing a user does there changes what is shown.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.solrino.presentation.model.user.GenderViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import java.util.Date

/**
 * Both lambdas are internal vars, so code in the module can read or replace them. The title lambda
 * reads LocalSolrinoColors and LocalSolrinoTypography when it runs, and it needs a RowScope
 * receiver.
 */
object ComposableSingletonsEditProfileScreenKt {
  /* Title shown in the edit profile top bar */
  internal var lambda_1: @Composable RowScope.() -> Unit = {
          Text(text = getTranslation("profile.editProfile.screentitle"),
                  modifier = Modifier.fillMaxWidth(),
                  color = getNeutralTextMediumColor(palette = LocalSolrinoColors.current),
                  style = LocalSolrinoTypography.current.bodyMedium)
      }
  /* Edit profile content filled with sample data and no-op callbacks */
  internal var lambda_2: @Composable () -> Unit = {
          EditProfileContent(EditProfileState(false, null, null, "Alex", false,
                  "Sample", "alexmail.example", true, GenderViewData.FEMALE, Date(766170818000L), "",
                  EditProfileState.ProfileEdition.None),
              Modifier,
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  },
              {  })
      }
}
