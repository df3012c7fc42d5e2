/*
 * Drives the offline splash screen by building its permission list once at construction and then
 * checking the permissions the screen reports as granted. When every required permission is
 * present, it sets an analytics user id and loads the offline start action, which picks the next
 * screen. Otherwise it moves to a permission-needed or permission-error step. Permissions from
 * getBeaconsBluetoothPermissions are requested too, but they never block progress. onInit handles
 * the first check, and onPermissionsGrantedResult handles the answer to a permission request.
 */
package com.solrino.presentation.viewmodel.offline.splash

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlevex.playservices.SolrinoFirebaseAnalytics
import com.solrino.domain.usecase.takeover.GetOfflineAnalyticsIdUseCase
import com.solrino.domain.usecase.takeover.GetOfflineStartActionUseCase
import com.solrino.domain.usecase.takeover.IsPhoneSerialNeededUseCase
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.features.beacons.getBeaconsBluetoothPermissions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfflineSplashViewModel(
    private val getOfflineStartAction: GetOfflineStartActionUseCase,
    private val isPhoneSerialNeededUseCase: IsPhoneSerialNeededUseCase,
    private val getOfflineAnalyticsIdUseCase: GetOfflineAnalyticsIdUseCase
) : ViewModel() {
    /**
     * Computed once at construction. Phone state is required only when isPhoneSerialNeededUseCase
     * says so, while fine location is always required.
     */
    private val requiredPermissions = buildList {
        if (isPhoneSerialNeededUseCase.execute()) {
            add(Manifest.permission.READ_PHONE_STATE)
        }
        add(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private val optionalPermissions = buildList {
        addAll(getBeaconsBluetoothPermissions())
    }

    /**
     * Required permissions come before optional ones in this combined request list. Only
     * requiredPermissions gate navigation.
     */
    private fun getPermissions(): List<String> = buildList {
        addAll(requiredPermissions)
        addAll(optionalPermissions)
    }

    private val _state = MutableStateFlow(
        OfflineSplashScreenState(
            currentState = OfflineSplashState.Idle,
            permissionsList = getPermissions()
        )
    )
    val state: StateFlow<OfflineSplashScreenState> = _state.asStateFlow()

    fun onInit(
        grantedPermissions: List<String>,
        shouldShowRationale: Boolean
    ) {
        if (grantedPermissions.containsAll(requiredPermissions)) {
            navigateToNextScreen()
        } else {
            _state.update {
                it.copy(
                    currentState = if (!shouldShowRationale) {
                        OfflineSplashState.PermissionsNeeded
                    } else {
                        OfflineSplashState.PermissionsError
                    },
                )
            }
        }
    }

    fun onPermissionsGrantedResult(
        grantedPermissions: List<String>
    ) {
        if (grantedPermissions.containsAll(requiredPermissions)) {
            navigateToNextScreen()
        } else {
            _state.update {
                it.copy(
                    currentState = OfflineSplashState.PermissionsError
                )
            }
        }

    }

    private fun navigateToNextScreen() {
        SolrinoFirebaseAnalytics.setUserId(getOfflineAnalyticsIdUseCase.execute())
        viewModelScope.launch {
            _state.update {
                // The use case runs inside the update lambda, which MutableStateFlow.update may
                // run more than once if another update races it.
                val startAction = getOfflineStartAction.execute()
                it.copy(
                    currentState = if (startAction == null) {
                        OfflineSplashState.NavigateToSendPassword
                    } else {
                        OfflineSplashState.NavigateToStartAction(startAction.toGlobalAction())
                    },
                )
            }
        }
    }
}
