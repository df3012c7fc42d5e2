/*
 * Renders the "where and when" page of an activity planner wizard as stateless Compose UI: page
 * data and dialog state come in, and each user action goes out through a callback, so the caller
 * owns every change. The root composable stacks a venue dropdown (only when there is more than one
 * venue), a date field with a date picker dialog, and up to two toggles whose visibility comes
 * from flags in the page data. Only the dropdown's expanded flag is held locally. The date dialog
 * appears purely by reading the dialog state value, so the caller must switch that state for the
 * dialog to open or close.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import com.solrino.presentation.R
import com.solrino.presentation.model.activityplanner.wizard.VenueItemViewData
import com.solrino.presentation.ui.designsystem.components.SolrinoDatePickerDialog
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.input.TextFieldViewLayout
import com.solrino.presentation.ui.features.profilepage.screens.edit.toDisplayDate
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardDateDialogState
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenContentState
import java.util.Calendar
import java.util.Date

/**
 * Lays out the page top to bottom, reading state only and forwarding each event to its callback
 * unchanged; nothing shown changes until the caller supplies new state.
 */
@Suppress("DateFormat")
@Composable
fun ActivityPlannerWizardWhereScreenContent(
    currentPageState: ActivityPlannerWizardScreenContentState.WhereWhenScreenState,
    dialogState: State<ActivityPlannerWizardDateDialogState>,
    onSelectedVenue: (VenueItemViewData) -> Unit,
    onDateSelected: (Date) -> Unit,
    onFamilyFriendlyContentChecked: (Boolean) -> Unit,
    onNeedSpecialAssistanceChecked: (Boolean) -> Unit,
    onDateClicked: () -> Unit,
    onDateDismissed: () -> Unit,
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        val venues = currentPageState.whereWhenPageViewData.whereVisiting
        // With zero or one venue the selector is skipped entirely, so a single venue is never
        // offered as a choice and the page starts with the date field.
        if (venues.size > 1) {
            WhereSelectorView(
                state = currentPageState,
                venues = venues,
                onSelectedVenue = onSelectedVenue,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        WhenSelectorView(
            state = currentPageState,
            onDateClicked = onDateClicked,
            dialogState = dialogState,
            onDateSelected = onDateSelected,
            onDateDismissed = onDateDismissed,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Each toggle appears only when its page data flag is true; with both flags true the gap
        // above the first toggle is 24 + 8 = 32 dp, plus the row's own 16 dp vertical padding.
        if (currentPageState.whereWhenPageViewData.familyFriendly) {
            Spacer(modifier = Modifier.height(8.dp))
            ActivityPlannerSwitchView(
                title = getTranslation(
                    key = "activity.family.friendly.content"
                ),
                icon = R.drawable.ic_family_friendly,
                isChecked = currentPageState.selectedFamilyFriendly == true,
                onChecked = onFamilyFriendlyContentChecked,
            )
        }
        if (currentPageState.whereWhenPageViewData.specialAssistance) {
            Spacer(modifier = Modifier.height(8.dp))
            ActivityPlannerSwitchView(
                title = getTranslation(
                    key = "activity.needs.assistance"
                ),
                icon = R.drawable.ic_wheelchair,
                isChecked = currentPageState.selectedSpecialAssistance == true,
                onChecked = onNeedSpecialAssistanceChecked,
            )
        }
    }
}

/**
 * Draws the venue heading and an exposed dropdown; it is only reached when the venue list holds
 * more than one entry, so the list is never empty here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WhereSelectorView(
    state: ActivityPlannerWizardScreenContentState.WhereWhenScreenState,
    venues: List<VenueItemViewData>,
    onSelectedVenue: (VenueItemViewData) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = localSolrinoTypography.current.headline5,
            color = getNeutralTextColor(localSolrinoColors.current),
            text = getTranslation(
                key = "activity.where.visiting"
            ),
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The expanded flag lives only in composition through remember, so it survives
        // recomposition but resets when the composable leaves the tree or the configuration
        // changes.
        val isVenueDropDownExpanded = remember { mutableStateOf(false) }
        // Without a selection the field shows the first venue's name; first() needs a non-empty
        // list, which the caller's size check guarantees.
        val text = state.selectedWhereVisiting?.name ?: state.whereWhenPageViewData.whereVisiting.first().name
        ExposedDropdownMenuBox(
            expanded = isVenueDropDownExpanded.value,
            onExpandedChange = { isVenueDropDownExpanded.value = !isVenueDropDownExpanded.value }
        ) {
            // The field is display-only: typed input is ignored, and menuAnchor lets the dropdown
            // position itself against this field.
            TextFieldViewLayout(
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                value = text,
                onValueChanged = { },
                trailingIcon = {
                    if (venues.size > 1) {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(id = R.drawable.ic_arrow_down),
                            contentDescription = null,
                            tint = getIconColor(localSolrinoColors.current)
                        )
                    }
                },
                readOnly = venues.size > 1
            )
            if (venues.size > 1) {
                ExposedDropdownMenu(
                    modifier = Modifier.background(localSolrinoColors.current.neutral.background.colorBg),
                    expanded = isVenueDropDownExpanded.value,
                    onDismissRequest = { isVenueDropDownExpanded.value = false },
                ) {
                    // One item per venue; a click closes the menu before reporting the venue, and
                    // the field text changes only once the caller feeds back
                    // selectedWhereVisiting.
                    venues.forEach { venue ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = venue.name,
                                    color = getNeutralTextColor(localSolrinoColors.current),
                                    style = localSolrinoTypography.current.bodyMedium,
                                )
                            },
                            onClick = {
                                isVenueDropDownExpanded.value = false
                                onSelectedVenue.invoke(venue)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the date heading and field, and hosts the date picker dialog whenever the dialog state
 * says it is shown.
 */
@Composable
private fun WhenSelectorView(
    state: ActivityPlannerWizardScreenContentState.WhereWhenScreenState,
    onDateClicked: () -> Unit,
    dialogState: State<ActivityPlannerWizardDateDialogState>,
    onDateSelected: (Date) -> Unit,
    onDateDismissed: () -> Unit,
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        // A chosen date is formatted with toDisplayDate; with none chosen a translated placeholder
        // is shown instead.
        val dateText = state.selectedWhenVisiting?.toDisplayDate() ?: getTranslation(
            key = "activity.date.placeholder"
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = localSolrinoTypography.current.headline5,
            color = getNeutralTextColor(localSolrinoColors.current),
            text = getTranslation(
                key = "activity.when.visiting"
            ),
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(24.dp))
        TextFieldViewLayout(
            modifier = Modifier.fillMaxWidth(),
            value = dateText,
            onValueChanged = {},
            onClick = { onDateClicked() },
            trailingIcon = {
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = null,
                    tint = getIconColor(localSolrinoColors.current)
                )
            },
            readOnly = false,
        )
        // Any state other than Shown renders no dialog.
        when (dialogState.value) {
            is ActivityPlannerWizardDateDialogState.Shown -> {
                // Limits are computed from the current time on every recomposition while the
                // dialog is shown, so they follow the clock rather than the moment it opened.
                val currentDate = Date()
                val preSelectedDate = state.selectedWhenVisiting
                // Dates can be picked from yesterday up to 18 months ahead
                val max = Calendar.getInstance().apply {
                    time = currentDate
                    // Starting from the 15th of a month, the upper limit is the 15th of the month
                    // eighteen months later; Calendar.add clamps the day when the target month is
                    // shorter, so the 31st can become the 30th or 28th.
                    add(Calendar.MONTH, 18)
                }.time
                val min = Calendar.getInstance().apply {
                    time = currentDate
                    // Calendar.add on DAY_OF_WEEK moves back one whole day like a day-of-month
                    // change, crossing month boundaries, so the 1st of a month yields the last day
                    // of the previous month.
                    add(Calendar.DAY_OF_WEEK, -1)
                }.time

                SolrinoDatePickerDialog(
                    currentDate = currentDate,
                    selectedDate = preSelectedDate,
                    onDateSelected = { onDateSelected(it) },
                    onDismiss = { onDateDismissed() },
                    disabledDates = state.selectedWhereVisiting?.closingDays,
                    calendarFutureLimit = max,
                    calendarPastLimit = min,
                )
            }
            else -> {}
        }

    }
}

/**
 * Shows one labelled toggle row: icon, title and a switch that mirrors the given checked value.
 */
@Composable
private fun ActivityPlannerSwitchView(
    title: String,
    icon: Int,
    isChecked: Boolean,
    onChecked: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = getIconColor(localSolrinoColors.current),
        )
        Spacer(modifier = Modifier.width(24.dp))
        // The weight of 1f makes the title take all remaining width, pushing the switch to the
        // row's end whatever the title length.
        Text(
            modifier = Modifier.weight(1f),
            color = getNeutralTextColor(localSolrinoColors.current),
            text = title,
            style = localSolrinoTypography.current.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The switch displays isChecked only, so it moves only after the caller updates state from
        // the reported value.
        Switch(
            checked = isChecked,
            onCheckedChange = { onChecked(it) },
            modifier = Modifier.height(24.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = localSolrinoColors.current.neutral.icon.colorIconInverse,
                checkedTrackColor = getIconColor(localSolrinoColors.current),
                uncheckedThumbColor = localSolrinoColors.current.neutral.icon.colorIconInverse,
                uncheckedTrackColor = localSolrinoColors.current.neutral.icon.colorIconMedium,
            )
        )
    }
}
