/*
 * Composable menus for the profile page, each built from one shared MenuItem row. ProfileGuestMenu
 * and ProfileRegisteredMenu share a skeleton inside a scrolling column: a centred handle, the
 * display-setting rows, a divider, the info rows, an optional serial-code line and a version line.
 * The registered variant adds account rows and a beacons row that depends on state.
 * ProfileEditImageMenu is a shorter two-row menu. None of them holds state: each tap goes to a
 * lambda the caller supplies, and each label is looked up with getTranslation by key when the menu
 * is composed.
 */
package com.solrino.presentation.ui.features.profilepage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.beacons.BeaconDetectorState
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

/**
 * One tappable row of icon and label. The default colours are read from LocalSolrinoColors when
 * the row is composed, so callers only pass colours to override them, as the delete-account row
 * does.
 */
@Composable
fun MenuItem(
    text: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    onClicked: () -> Unit,
    textColor: Color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    iconColor: Color = CommonHelpers.getIconColor(LocalSolrinoColors.current)
) {
    // clickable is applied before padding, so the touch target covers the whole 24 by 16 dp padded
    // area around the content; putting padding first would shrink the tappable region to just the
    // icon and text.
    Row(
        modifier = modifier
            .clickable(onClick = onClicked)
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is a fixed 24 dp and is tinted with iconColor, so the colours in the painter
        // itself are not what is shown.
        Icon(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = iconColor
        )
        Spacer(
            modifier = Modifier
                .size(16.dp)
        )
        // weight(1f) gives the label all the width left after the 24 dp icon and the 16 dp gap.
        // With maxLines 1 and Ellipsis, a long translation is cut short with an ellipsis rather
        // than wrapping or making the row taller.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalSolrinoTypography.current.bodyMedium
        )
    }
}

/**
 * Menu for users who are not signed in, offering the display settings, the info pages and a login
 * row; it takes no beacon state. Each row only calls its own lambda, and phoneSerialCode controls
 * the one optional line.
 */
@Composable
fun ProfileGuestMenu(
    onAccessibilityClicked: () -> Unit,
    onFontSizeClicked: () -> Unit,
    onLanguageClicked: () -> Unit,
    onLegalClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    onAboutClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    phoneSerialCode: String?,
    modifier: Modifier = Modifier
) {
    // heightIn keeps the column at least 100 dp tall even when the caller's modifier would allow
    // less. verticalScroll with a remembered state keeps the scroll position across
    // recompositions, so the lower rows stay reachable when the content is taller than the space
    // given.
    Column(
        modifier = modifier
            .heightIn(min = 100.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An 8 dp gap comes before the handle. The handle's 40 by 4 dp size is set on the modifier
        // passed to CommonHelpers.clipRoundedCorners with 6f, and the border-colour background and
        // horizontal centring are chained onto what that helper returns.
        Spacer(modifier = Modifier.height(8.dp))
        // Drag handle at the top of the menu
        HorizontalDivider(
            modifier = CommonHelpers.clipRoundedCorners(
                6f,
                Modifier
                    .height(4.dp)
                    .width(40.dp)
            )
                .background(
                    color = LocalSolrinoColors.current.neutral.border.colorBorder
                )
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        MenuItem(
            text = getTranslation("profile.accesibility.title"),
            iconPainter = painterResource(R.drawable.ic_appearance),
            onClicked = onAccessibilityClicked
        )
        MenuItem(
            text = getTranslation("profile.font.size.title"),
            iconPainter = painterResource(R.drawable.ic_settings),
            onClicked = onFontSizeClicked
        )
        MenuItem(
            text = getTranslation("profile.language.title"),
            iconPainter = painterResource(R.drawable.ic_language),
            onClicked = onLanguageClicked
        )
        // This divider separates the display settings from the info rows. It is inset 24 dp to
        // line up with the MenuItem padding and has 8 dp of space above and below.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            thickness = 1.dp,
            color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.legal"),
            iconPainter = painterResource(R.drawable.ic_legal),
            onClicked = onLegalClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.support"),
            iconPainter = painterResource(R.drawable.ic_support),
            onClicked = onSupportClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.about"),
            iconPainter = painterResource(R.drawable.ic_about),
            onClicked = onAboutClicked
        )
        // Login is the last tappable row here; in the registered menu, logout and delete account
        // take this place.
        MenuItem(
            text = getTranslation("profile.overlaymenu.login"),
            iconPainter = painterResource(R.drawable.ic_login),
            onClicked = onLoginClicked
        )
        // The serial line and its 16 dp gap appear only when a code is given, and null hides both.
        // The text is the translated title, one space, then the code, so a code of AB12 shows as
        // the title followed by " AB12". An empty string still shows the title and a trailing
        // space.
        if (phoneSerialCode != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = getTranslation("settings.serialcode.title") + " " + phoneSerialCode,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
        Spacer(
            modifier = Modifier
                .size(16.dp)
        )
        // The version line is always shown, and it is only the translated string for this key;
        // this code adds no version value to it.
        Text(
            text = getTranslation("profile.overlaymenu.version"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalSolrinoTypography.current.bodySmall
        )
        // A closing 24 dp gap keeps the last line off the bottom edge of the column.
        Spacer(
            modifier = Modifier
                .size(24.dp)
        )
    }
}

/**
 * Menu for signed-in users. It keeps the guest layout and adds beacons, edit profile, restore
 * purchases, logout and delete account rows. beaconScanningStatus is read only to decide whether
 * the beacons row is shown.
 */
@Composable
fun ProfileRegisteredMenu(
    onRestorePurchasesClicked: () -> Unit,
    onLegalClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    onAboutClicked: () -> Unit,
    onLogoutClicked: () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onEditProfileClicked: () -> Unit,
    onAccessibilityClicked: () -> Unit,
    onFontSizeClicked: () -> Unit,
    onLanguageClicked: () -> Unit,
    onIBeaconsClicked: () -> Unit,
    onFeatureTestingClicked: () -> Unit,
    onComponentTestingClicked: () -> Unit,
    beaconScanningStatus: BeaconDetectorState,
    phoneSerialCode: String?,
    modifier: Modifier = Modifier
) {
    // Uses the same minimum height and scroll setup as the guest menu, so both menus behave alike
    // when their content is taller than the space given.
    Column(
        modifier = modifier
            .heightIn(min = 100.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The handle is built as in the guest menu, with the same helper call, size, colour and
        // centring, but here it uses the Divider composable.
        Spacer(modifier = Modifier.height(8.dp))
        // Drag handle at the top of the menu
        Divider(
            modifier = CommonHelpers.clipRoundedCorners(
                6f,
                Modifier
                    .height(4.dp)
                    .width(40.dp)
            )
                .background(
                    color = LocalSolrinoColors.current.neutral.border.colorBorder
                )
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        MenuItem(
            text = getTranslation("profile.accesibility.title"),
            iconPainter = painterResource(R.drawable.ic_appearance),
            onClicked = onAccessibilityClicked
        )
        MenuItem(
            text = getTranslation("profile.font.size.title"),
            iconPainter = painterResource(R.drawable.ic_settings),
            onClicked = onFontSizeClicked
        )
        MenuItem(
            text = getTranslation("profile.language.title"),
            iconPainter = painterResource(R.drawable.ic_language),
            onClicked = onLanguageClicked
        )
        // The beacons row appears only when the state is the OniBeacons case. In any other case it
        // is left out, and the rows below move up one place. When the caller passes a new state,
        // the menu recomposes and adds or removes the row.
        if (beaconScanningStatus is BeaconDetectorState.OniBeacons) {
            MenuItem(
                text = getTranslation("settings.iBeacons.title"),
                iconPainter = painterResource(R.drawable.ic_beacon_location_marker),
                onClicked = onIBeaconsClicked
            )
        }
        MenuItem(
            text = getTranslation("profile.overlaymenu.editProfile"),
            iconPainter = painterResource(R.drawable.ic_edit),
            onClicked = onEditProfileClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.restorePurchases"),
            iconPainter = painterResource(R.drawable.ic_restore_purchases),
            onClicked = onRestorePurchasesClicked
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            thickness = 1.dp,
            color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.legal"),
            iconPainter = painterResource(R.drawable.ic_legal),
            onClicked = onLegalClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.support"),
            iconPainter = painterResource(R.drawable.ic_support),
            onClicked = onSupportClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.about"),
            iconPainter = painterResource(R.drawable.ic_about),
            onClicked = onAboutClicked
        )
        MenuItem(
            text = getTranslation("profile.overlaymenu.logout"),
            iconPainter = painterResource(R.drawable.ic_logout),
            onClicked = onLogoutClicked
        )
        // Delete account is the only row that overrides both defaults. Its text and icon colours
        // come from the danger palette of LocalSolrinoColors instead of the neutral and icon
        // colours used for the other rows.
        MenuItem(
            text = getTranslation("profile.overlaymenu.deleteAccount"),
            iconPainter = painterResource(R.drawable.ic_delete),
            onClicked = onDeleteAccountClicked,
            textColor = LocalSolrinoColors.current.danger.text.colorTextDanger,
            iconColor = LocalSolrinoColors.current.danger.icon.colorIconDanger
        )
        // This is the same optional serial line as in the guest menu: it is hidden when the code
        // is null, and otherwise shows the title, a space and the code.
        if (phoneSerialCode != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = getTranslation("settings.serialcode.title") + " " + phoneSerialCode,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
        Spacer(
            modifier = Modifier
                .size(16.dp)
        )
        Text(
            text = getTranslation("profile.overlaymenu.version"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalSolrinoTypography.current.bodySmall
        )
        Spacer(
            modifier = Modifier
                .size(24.dp)
        )
    }
}

/**
 * Two-row menu for choosing which profile image to edit. Because modifier comes first and both
 * callbacks are required, a trailing lambda would bind to onEditProfileClicked, the last
 * parameter, so callers should pass both callbacks by name.
 */
@Composable
fun ProfileEditImageMenu(
    modifier: Modifier = Modifier,
    onEditCoverClicked: () -> Unit,
    onEditProfileClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .heightIn(min = 100.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Instead of the divider-based handle, this menu shows a drawable as its top marker. It
        // has no content description, and its size comes from the drawable itself.
        Image(
            painter = painterResource(R.drawable.ic_menu_burger),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The user-image row calls onEditProfileClicked, and the header-image row below calls
        // onEditCoverClicked, so the two labels map to the callbacks in the reverse of their
        // parameter order.
        MenuItem(
            text = getTranslation("profile.editImage.userImage"),
            iconPainter = painterResource(R.drawable.ic_edit_profile),
            onClicked = onEditProfileClicked
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            thickness = 1.dp,
            color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
        )
        MenuItem(
            text = getTranslation("profile.editImage.headerImage"),
            iconPainter = painterResource(R.drawable.ic_multiple_images),
            onClicked = onEditCoverClicked
        )
        // Unlike the other two menus, this one has no serial or version line, only the closing 24
        // dp gap.
        Spacer(
            modifier = Modifier
                .size(24.dp)
        )
    }
}
