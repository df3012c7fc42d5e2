/*
 * Shows the splash screen. When the view model's state says the phone serial is needed, it
 * requests READ_PHONE_STATE. Otherwise it navigates to home, welcome or walkthrough according to
 * the state the view model emits. A denial of the permission is reported back to the view model.
 * While the permission is still missing and the state is SerialPermissionNeeded, a translated
 * error view is shown and no navigation takes place.
 */
package com.solrino.presentation.ui.features.onboarding.splash

import android.Manifest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.features.error.CustomErrorView
import com.solrino.presentation.viewmodel.onboarding.SplashScreenState
import com.solrino.presentation.viewmodel.onboarding.SplashViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SplashPageScreen(
  viewModel: SplashViewModel = hiltViewModel(),
  onNavigateToHome: () -> Unit,
  onNavigateToWelcome: () -> Unit,
  onNavigateToWalkThrough: () -> Unit
) {
  val state = viewModel.state.collectAsState()

  val phoneStatePermissionState = rememberPermissionState(
    Manifest.permission.READ_PHONE_STATE
  ) { isGranted ->
    if (!isGranted) {
      // The user denied the permission
      viewModel.onSerialPermissionDenied()
    }
  }

  // Determine if we need Phone State access and don't have it
  val needsPhonePermission = state.value.isPhoneSerialNeeded
      && !phoneStatePermissionState.status.isGranted

  // The key is a constant, so the permission request starts only when the screen first enters
  // composition, not on recomposition.
  LaunchedEffect(true) {
    // Check for serial permissions first and request if needed
    if (state.value.isPhoneSerialNeeded && !phoneStatePermissionState.status.isGranted) {
      phoneStatePermissionState.launchPermissionRequest()
    }
  }

  if (!needsPhonePermission) {
    // Navigate once the ViewModel reports a destination
    LaunchedEffect(state.value) {
      // The key is the state value, so this runs again each time the view model emits a different
      // state. Any other state does nothing.
      when (state.value) {
        SplashScreenState.NavigateToHome -> onNavigateToHome()
        SplashScreenState.NavigateToWelcome -> onNavigateToWelcome()
        SplashScreenState.NavigateToWalkThrough -> onNavigateToWalkThrough()
        else -> Unit
      }
    }
  } else {
    if (state.value is SplashScreenState.SerialPermissionNeeded) {
      CustomErrorView(
        title = getTranslation("generic.permissions.needed.title"),
        message = getTranslation("generic.permissions.needed.message")
      )
    }
  }

  // The indicator shows for every state except SerialPermissionNeeded, so it never appears
  // together with the error view.
  if (state.value !is SplashScreenState.SerialPermissionNeeded) {
    LoadingIndicator()
  }
}
