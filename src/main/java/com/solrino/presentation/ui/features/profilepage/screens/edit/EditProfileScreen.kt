/*
 * Renders the profile editing screen: form fields, header and avatar images, a bottom sheet for
 * choosing which image to replace, and dialogs for gender and birthdate. EditProfileScreen owns
 * the view model, the sheet state and the image pickers, collects the model's state and one-off
 * actions, and hands plain values and callbacks down to EditProfileContent. EditProfileContent
 * lays out the header, the overlapping sheet with the avatar, and EditProfileForm. User input goes
 * up as callbacks to the view model, whose new state flows back down; the gender and birthdate
 * dialogs appear only when that state's profileEditing asks for them.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.user.GenderViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarView
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarViewSize
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.RegularOutlinedField
import com.solrino.presentation.ui.designsystem.view.input.SelectionOutlinedField
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.designsystem.view.sheet.SheetAvatarPosition
import com.solrino.presentation.ui.designsystem.view.sheet.SheetContainerView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.profilepage.composables.ProfileEditImageMenu
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Entry point that connects the view model to the stateless EditProfileContent, adding the
 * image-choice bottom sheet, both image pickers and back handling around it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditProfileScreen(
    modifier: Modifier = Modifier,
    model: EditProfileViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // Starts hidden and skips the half-expanded stop, so show() goes straight to fully expanded;
    // in this code only the EditPhoto action opens it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Coroutines launched in this scope are cancelled when the screen leaves composition, which
    // covers the sheet animation and the picker launches below.
    val scope = rememberCoroutineScope()

    // Opens the system content picker for the header (cover) image and passes the returned Uri to
    // the model as a string. A null result, meaning nothing was picked, is ignored, so the model
    // is not called.
    val launchGetCoverImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            model.onHeaderImageChanged(it.toString())
        }
    }

    // Same flow as the cover picker, but the chosen Uri string goes to the profile image handler.
    val launchGetProfileImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            model.onProfileImageChanged(it.toString())
        }
    }

    // model.state is read as Compose state, so each new value recomposes the screen with the
    // latest EditProfileState.
    val state by model.state.collectAsState()

    // Collection restarts only if model.action becomes a different flow instance, not on
    // recomposition. Actions other than FinishEditing and EditPhoto are ignored here.
    LaunchedEffect(key1 = model.action) {
        model.action.collect { action ->
            when (action) {
                is ProfileAction.FinishEditing -> onBackClicked()
                // show() suspends until the sheet finishes animating, so it runs in scope and the
                // collector returns without holding up the action flow.
                ProfileAction.EditPhoto -> scope.launch { sheetState.show() }
                else -> Unit
            }
        }
    }

    // Keyed on Unit, so screen tracking runs once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.onTrackScreen(AnalyticScreen.EditProfileScreen)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            ProfileEditImageMenu(
                onEditCoverClicked = {
                    scope.launch { launchGetCoverImage.launch("image/*") }
                },
                onEditProfileClicked = {
                    scope.launch { launchGetProfileImage.launch("image/*") }
                },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {
            EditProfileContent(
                state = state,
                modifier = modifier,
                onBackClicked = onBackClicked,
                onFirstNameChanged = model::onFirstNameChanged,
                onLastNameChanged = model::onLastNameChanged,
                onEmailChanged = model::onEmailChanged,
                onRequestChangeGender = model::onRequestChangeGender,
                onGenderChanged = model::onGenderChanged,
                onRequestChangeBirthdate = model::onRequestChangeBirthdate,
                onBirthdateChanged = model::onBirthdateChanged,
                onCityChanged = model::onCityChanged,
                onSubmitChanges = model::onSubmitProfileChanges,
                onDismissOptionsDialog = model::onDismissSelection,
                onEditImages = model::onEditProfilePhotoClicked,
            )
        }
    )

    // System back goes through the same onBackClicked callback as the top-bar arrow and the
    // FinishEditing action.
    BackHandler(onBack = onBackClicked)
}

/**
 * Stateless layout: everything it shows comes from state and every user action leaves through a
 * callback, so it can be driven without a view model.
 */
@Composable
internal fun EditProfileContent(
    state: EditProfileState,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onRequestChangeGender: () -> Unit,
    onGenderChanged: (GenderViewData) -> Unit,
    onRequestChangeBirthdate: () -> Unit,
    onBirthdateChanged: (Date) -> Unit,
    onCityChanged: (String) -> Unit,
    onSubmitChanges: () -> Unit,
    onDismissOptionsDialog: () -> Unit,
    onEditImages: () -> Unit,
) {
    // Rebuilt whenever state.profileEditing changes (compared with equals), so edition mirrors the
    // current editing mode that picks the dialog at the bottom.
    val edition by remember(state.profileEditing) { mutableStateOf(state.profileEditing) }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar sits outside the loading branch, so the back arrow stays usable while
        // loading.
        TopBarView(
            {
                TopBarActionView(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            },
            {},
        )

        // While state.loading is true the indicator replaces the images and the form entirely; the
        // dialogs below are not affected by this flag.
        if (state.loading) {
            LoadingIndicator()
        } else {
            // Box stacks its children: the header image draws first and the sheet is layered over
            // it, and the whole stack scrolls vertically.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                val headerImage = state.headerImage

                // Coil shows the fallback drawable when headerImage is null, so a profile without
                // a cover still gets the default header.
                AsyncImage(
                    model = headerImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    fallback = painterResource(id = R.drawable.background_profile_header_default),
                    contentScale = ContentScale.FillWidth
                )

                // The 76dp top padding pushes the sheet down so it overlaps only the lower part of
                // the header image.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 76.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The avatar slot is centred on the sheet; the content lambda receives
                    // paddings that the Column applies after its background, so the background
                    // also fills the padded area.
                    SheetContainerView(
                        avatar = {
                            Box(
                                modifier = Modifier.size(80.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                AvatarView(
                                    image = state.profileImage,
                                    size = AvatarViewSize.MEDIUM,
                                    fallback = painterResource(R.drawable.ic_user_profile),
                                    backgroundColor = LocalSolrinoColors.current
                                        .neutral
                                        .background
                                        .colorBgMedium,
                                )

                                // Modifier order matters: the circle is painted, then clipped so
                                // the click ripple stays round, and the 4dp padding comes after
                                // clickable, so the whole 24dp circle is the touch target while
                                // the glyph draws in the inner 16dp. The click reaches
                                // onEditImages, which the screen wires to the model's photo-edit
                                // handler.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_edit),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(alignment = Alignment.BottomEnd)
                                        .size(24.dp)
                                        .background(
                                            color = LocalSolrinoColors.current.extendedPalette.laPie,
                                            shape = CircleShape,
                                        )
                                        .clip(CircleShape)
                                        .clickable(onClick = onEditImages)
                                        .padding(4.dp),
                                    tint = LocalSolrinoColors.current.extendedPalette.soulages
                                )
                            }
                        },
                        avatarPosition = SheetAvatarPosition.CENTER,
                        content = { paddings ->
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(LocalSolrinoColors.current.neutral.background.colorBgMedium)
                                    .padding(paddings),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(modifier = Modifier.height(16.dp))

                                // Gender is turned into display text here, so the form takes only
                                // strings apart from the birthdate, which it formats itself.
                                EditProfileForm(
                                    firstName = state.firstName,
                                    showFirstNameError = state.isFirstNameError,
                                    onFirstNameChanged = onFirstNameChanged,
                                    lastName = state.lastName,
                                    onLastNameChanged = onLastNameChanged,
                                    email = state.email,
                                    showEmailError = state.isEmailError,
                                    onEmailChanged = onEmailChanged,
                                    gender = state.gender.toDisplayGender(),
                                    onRequestChangeGender = onRequestChangeGender,
                                    birthDate = state.birthDate,
                                    onRequestChangeBirthdate = onRequestChangeBirthdate,
                                    city = state.city,
                                    onCityChanged = onCityChanged,
                                    onSubmitChanges = onSubmitChanges,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 24.dp),
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    // Placed after the Column and outside the loading branch, so a dialog can show over the layout
    // even while loading; any other editing mode shows no dialog. Both dialogs dismiss through
    // onDismissOptionsDialog, which the screen maps to the model's onDismissSelection.
    when (val profileEdition = edition) {
        is EditProfileState.ProfileEdition.EditingBirthdate -> {
            // The picker starts from the mode's current value, and a picked Date goes to
            // onBirthdateChanged.
            SolrinoDatePickerDialog(
                current = profileEdition.current,
                onDateSelected = onBirthdateChanged,
                onDismiss = onDismissOptionsDialog,
            )
        }
        is EditProfileState.ProfileEdition.EditingGender -> {
            // The dialog gets the current gender and the options carried by the editing mode; the
            // confirmed choice goes to onGenderChanged.
            EditProfileGenderDialog(
                current = profileEdition.current,
                options = profileEdition.options,
                onDismiss = onDismissOptionsDialog,
                onConfirm = onGenderChanged,
            )
        }
        else -> Unit
    }
}

/**
 * Holds no state of its own: errors show only when the flags passed in are set, and no validation
 * runs here before onSubmitChanges.
 */
@Composable
private fun EditProfileForm(
    firstName: String,
    showFirstNameError: Boolean,
    onFirstNameChanged: (String) -> Unit,
    lastName: String,
    onLastNameChanged: (String) -> Unit,
    email: String,
    showEmailError: Boolean,
    onEmailChanged: (String) -> Unit,
    gender: String,
    onRequestChangeGender: () -> Unit,
    birthDate: Date?,
    onRequestChangeBirthdate: () -> Unit,
    city: String,
    onCityChanged: (String) -> Unit,
    onSubmitChanges: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(bottom = 32.dp)
    ) {
        // First name and email are the only fields without the optional helper text and the only
        // ones that can show the field-required error.
        RegularOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.firstName.title"),
            value = firstName,
            onChange = onFirstNameChanged,
            placeholder = getTranslation("profile.editProfile.inputfield.firstName.placeholder"),
            error = if (showFirstNameError) {
                getTranslation("profile.editProfile.errorMessage.fieldRequired")
            } else null
        )

        Spacer(modifier = Modifier.height(16.dp))

        RegularOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.lastName.title"),
            value = lastName,
            onChange = onLastNameChanged,
            placeholder = getTranslation("profile.editProfile.inputfield.lastName.placeholder"),
            helperText = getTranslation("profile.editProfile.optional"),
        )

        Spacer(modifier = Modifier.height(16.dp))

        RegularOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.email.title"),
            value = email,
            onChange = onEmailChanged,
            placeholder = getTranslation("profile.editProfile.inputfield.email.placeholder"),
            error = if (showEmailError) {
                getTranslation("profile.editProfile.errorMessage.fieldRequired")
            } else null
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Gender and birthdate are selection fields: tapping only requests an edit, and the new
        // value arrives later through the dialog and the next state.
        SelectionOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.gender.title"),
            value = gender,
            placeholder = getTranslation("profile.editProfile.inputfield.gender.placeholder"),
            helperText = getTranslation("profile.editProfile.optional"),
            onClick = onRequestChangeGender
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A missing birthdate, or one that fails to format, becomes an empty value rather than
        // null.
        val editedBirthdate = birthDate?.toDisplayDate().orEmpty()
        SelectionOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.birthdate.title"),
            value = editedBirthdate,
            placeholder = getTranslation("profile.editProfile.inputfield.birthdate.placeholder"),
            helperText = getTranslation("profile.editProfile.optional"),
            onClick = onRequestChangeBirthdate
        )

        Spacer(modifier = Modifier.height(16.dp))

        RegularOutlinedField(
            modifier = Modifier.fillMaxWidth(),
            title = getTranslation("profile.editProfile.inputfield.city.title"),
            value = city,
            onChange = onCityChanged,
            placeholder = getTranslation("profile.editProfile.inputfield.city.placeholder"),
            helperText = getTranslation("profile.editProfile.optional"),
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Submits whatever the state currently holds; the form passes no values, so the model
        // works from its own state.
        ButtonView(
            type = ButtonTypeViewData.PRIMARY,
            text = getTranslation("profile.editProfile.buttton.save"),
            onClick = onSubmitChanges,
        )
    }
}

/**
 * Formats as two-digit day, month and year joined by slashes, using the default locale and time
 * zone, so the ninth day of the first month shows as 09/01/ followed by the year's last two
 * digits. Building the formatter per call avoids sharing a SimpleDateFormat, which is not
 * thread-safe, and runCatching turns any formatting exception into null.
 */
fun Date.toDisplayDate(): String? {
    return runCatching {
        val format = SimpleDateFormat("dd/MM/yy")
        format.format(this)
    }.getOrNull()
}
