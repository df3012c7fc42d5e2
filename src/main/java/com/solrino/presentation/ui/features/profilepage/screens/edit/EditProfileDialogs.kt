/*
 * Two dialogs for editing a profile: a Compose dialog that picks one gender from a list of
 * options, and a bridge to the platform date picker. The gender dialog keeps the pick in local
 * state and passes it out only when OK is pressed. Cancel or an outside dismissal calls onDismiss
 * and does not pass on the pick. The date dialog builds a DatePickerDialog from the given date
 * inside a DisposableEffect keyed on that date. It reports the chosen day through onDateSelected
 * and closes the platform dialog when the effect is disposed or the date changes.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.user.GenderViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.Calendar
import java.util.Date

// region Gender
@Composable
fun EditProfileGenderDialog(
    current: GenderViewData,
    options: List<GenderViewData>,
    onDismiss: () -> Unit,
    onConfirm: (GenderViewData) -> Unit,
) {
    // remember has no key, so current sets the starting pick only on first composition. A new
    // current passed while the dialog stays composed does not reset the selection.
    var selectedGender by remember { mutableStateOf(current) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The row and its radio button set the same state, so tapping either the label or
                // the button selects that option. Which option is marked is decided by ==, so
                // options that compare equal would all show as selected together.
                options.forEach { gender ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .clickable { selectedGender = gender },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = selectedGender == gender,
                            onClick = {
                                selectedGender = gender
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                                unselectedColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                            ),
                        )
                        // weight(1f) gives the label the row width left over after the radio
                        // button.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = gender.toDisplayGender(),
                            style = LocalSolrinoTypography.current.bodyMedium,
                            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Sends the latest pick. If the user changed nothing, this is still the starting
                // current value.
                ButtonView(
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation("generic.ok"),
                    onClick = { onConfirm(selectedGender) },
                )
                Spacer(modifier = Modifier.height(8.dp))
                ButtonView(
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation("generic.cancel"),
                    onClick = onDismiss,
                )
            }
        }
    }
}
// endregion

// region BirthDate
@Composable
fun SolrinoDatePickerDialog(
    current: Date,
    onDateSelected: (Date) -> Unit,
    onDismiss: () -> Unit,
) {
    val currentContext = LocalContext.current
    // This calendar is rebuilt on every recomposition, but the effect reads it only when it starts
    // for a new current.
    val datePickerCalendar =
        Calendar.getInstance().apply {
            time = current
        }
    // One dialog for each date opened, dismissed when this composable leaves; recompositions in
    // between show no second one.
    DisposableEffect(current) {
        val dialog = DatePickerDialog(currentContext).apply {
            // Calendar months and DatePickerDialog months are both zero-based, so the values pass
            // through unchanged. For example, 5 March is passed as (year, 2, 5).
            updateDate(
                datePickerCalendar.get(Calendar.YEAR),
                datePickerCalendar.get(Calendar.MONTH),
                datePickerCalendar.get(Calendar.DAY_OF_MONTH),
            )
            setOnDismissListener {
                onDismiss()
            }
            setOnDateSetListener { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                onDateSelected(calendar.time)
            }
            // The dialog is shown here, inside the effect, so it runs once per key and not on
            // every recomposition.
            show()
        }
        // The view model keeps the open picker, so leaving (the activity recreated, say) does not
        // report a dismissal: the picker shows again where this composable returns.
        onDispose {
            // The listener must be cleared before dismiss(). Otherwise the dismiss call below
            // would invoke onDismiss.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
    }
}
// endregion
