/*
 * Drives the offline splash from the ViewModel's state. It reports the permissions already granted
 * and whether a rationale should show, launches the system request when the state asks for
 * permissions, and hands the granted list back. It forwards the start action once the state
 * carries it. It shows an error view on a permissions error, and a loading indicator otherwise.
 */
package com.solrino.presentation.ui.features.offline.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.features.error.CustomErrorView
import com.solrino.presentation.viewmodel.offline.splash.OfflineSplashState
import com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OfflineSplashScreen(
  viewModel: OfflineSplashViewModel = hiltViewModel(),
  onAction: (GlobalAction) -> Unit
) {
  // Read through state.value, so each new state recomposes the screen and restarts the effect
  // keyed on currentState below.
  val state = viewModel.state.collectAsState()

  // The request result is reported as the list of permissions the user granted.
  val permissionsState = rememberMultiplePermissionsState(state.value.permissionsList) { result ->
    viewModel.onPermissionsGrantedResult(result.filterValues { it }.keys.toList())
  }

  // Keyed on a constant, so the permissions already granted are checked once on entering
  // composition.
  LaunchedEffect(true) {
    viewModel.onInit(
      grantedPermissions = permissionsState.permissions.filter { it.status.isGranted }.map { it.permission },
      shouldShowRationale = permissionsState.shouldShowRationale
    )
  }

  // Runs once for each state the ViewModel reports.
  LaunchedEffect(state.value.currentState) {
    when (val currentState = state.value.currentState) {
      // PermissionsNeeded is one object that equals itself, so the request is not launched again
      // unless another state comes between.
      OfflineSplashState.PermissionsNeeded -> permissionsState.launchMultiplePermissionRequest()
      is OfflineSplashState.NavigateToStartAction -> onAction(currentState.action)
      else -> Unit
    }
  }

  // Every other state, including NavigateToStartAction, shows the loading indicator.
  if (state.value.currentState is OfflineSplashState.PermissionsError) {
    CustomErrorView(
      title = getTranslation("generic.permissions.needed.title"),
      message = getTranslation("generic.permissions.needed.message")
    )
  } else {
    LoadingIndicator()
  }
}
