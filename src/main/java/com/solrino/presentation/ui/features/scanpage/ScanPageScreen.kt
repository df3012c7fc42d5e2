/*
 * Shows the scan screen: a top bar with back and help actions above either a connection error page
 * or a live back-camera preview whose analysed frames go to the view model. The view model's state
 * stream picks the body: LostConnection shows the error page, Loaded hands its action on once, and
 * every other state keeps the camera. ScanCameraView binds a CameraX Preview and ImageAnalysis to
 * the lifecycle inside a LaunchedEffect and unbinds them when that effect leaves composition. The
 * Preview draws into a TextureView only once its SurfaceTexture exists, and the camera is composed
 * only after the permission is granted.
 */
package com.solrino.presentation.ui.features.scanpage

import android.Manifest
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.compose.theme.AppUiUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.util.YuvToRgbConverter
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.ScanScreenState
import com.solrino.presentation.viewmodel.ScanViewModel
import java.util.concurrent.Executors
import kotlinx.coroutines.awaitCancellation

/**
 * Longest side, in pixels, of a frame sent to the search; smaller frames are sent as they are.
 */
private const val MAX_IMAGE_RESOLUTION = 1000

/**
 * PhotoAnalyzer keeps this value but sends the whole frame.
 */
private const val CROP_AREA_SIZE = 0L

/**
 * The scan tab. While the view model is requesting, camera frames go through PhotoAnalyzer to
 * ScanViewModel.onSearchImageProvided; the action of a found result is handed to onAction. A lost
 * connection shows the error page, whose retry checks the connection again.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanPageScreen(
    navigateBack: () -> Unit,
    navigateToHelpPage: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    viewModel: ScanViewModel = hiltViewModel(),
) {
    // Every new state recomposes the screen, and that choice decides which body stays composed.
    val state by viewModel.state.collectAsState()
    val cameraPermission = rememberPermissionState(Manifest.permission.CAMERA)
    LaunchedEffect(Unit) {
        // This runs once each time the screen enters composition. If the user refuses, the camera
        // view is never composed, so no frames reach the view model.
        if (!cameraPermission.status.isGranted) cameraPermission.launchPermissionRequest()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current))
    ) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_arrow_back),
                    onClick = navigateBack
                )
            },
            actions = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_question),
                    onClick = navigateToHelpPage
                )
            }
        )
        // The state is copied into a local so it can be smart-cast to Loaded below and its action
        // read.
        when (val currentState = state) {
            // Showing this page removes ScanCameraView from composition, so its effect's finally
            // block unbinds the camera.
            ScanScreenState.LostConnection -> GenericErrorPage(onRetry = viewModel::onLostConnectionRetry)

            else -> {
                // The view model keeps its lock after a hit, so no other frame is searched until
                // the camera is bound again, when this screen is shown again.
                if (currentState is ScanScreenState.Loaded) {
                    // Keyed on the Loaded value, so recomposing with the same value does not hand
                    // the action on twice. The view model is told first, then the action goes out.
                    LaunchedEffect(currentState) {
                        viewModel.onNavigateToResult()
                        onAction(currentState.action)
                    }
                }
                // The camera also stays composed while the state is Loaded.
                if (cameraPermission.status.isGranted) {
                    ScanCameraView(
                        onImageTransformed = viewModel::onSearchImageProvided,
                        onReady = viewModel::onPageReady
                    )
                }
            }
        }
    }
}

/**
 * CameraX preview on a TextureView and the PhotoAnalyzer analysis, bound to the lifecycle while
 * this is composed; onReady is called once both are bound.
 */
@Composable
private fun ScanCameraView(
    onImageTransformed: (ByteArray, ByteArray?) -> Unit,
    onReady: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both use cases are remembered, so the effect and the TextureView listener always refer to
    // the same Preview and analysis across recompositions.
    val preview = remember { Preview.Builder().build() }
    val analysis = remember {
        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and
        // only the newest one waits.
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
    // If the lifecycle owner changes, the old run is cancelled, its finally block unbinds, and a
    // new binding is made.
    LaunchedEffect(lifecycleOwner) {
        val cameraProvider = ProcessCameraProvider.awaitInstance(context)
        // One thread per binding, so frames are analysed one at a time; the finally block shuts it
        // down.
        val executor = Executors.newSingleThreadExecutor()
        // The analyzer is set before binding, so the first frame already has a consumer.
        analysis.setAnalyzer(
            executor,
            PhotoAnalyzer(CROP_AREA_SIZE, YuvToRgbConverter(), MAX_IMAGE_RESOLUTION, onImageTransformed)
        )
        cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        // Called only after the bind succeeds. If the bind throws, onReady is never reached.
        onReady()
        try {
            // The effect stays suspended here until it leaves composition or its key changes.
            awaitCancellation()
        } finally {
            // The use cases are unbound first, so no new frames arrive. Then the analyzer is
            // cleared, and shutdown lets a running analysis finish but takes no more work.
            cameraProvider.unbind(preview, analysis)
            analysis.clearAnalyzer()
            executor.shutdown()
        }
    }
    // The preview is 4:3, shown upright in portrait.
    AndroidView(
        factory = { viewContext ->
            TextureView(viewContext).apply {
                // The surface provider is installed only once the texture exists, so the Preview
                // never asks for a surface with nothing to draw on.
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                        // Each request sizes the texture buffer to the camera's output resolution.
                        // The Surface is released once CameraX reports it is no longer in use.
                        preview.setSurfaceProvider { request ->
                            texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
                            val surface = Surface(texture)
                            request.provideSurface(surface, ContextCompat.getMainExecutor(viewContext)) {
                                surface.release()
                            }
                        }
                    }

                    // The buffer size comes from the surface request, not from the view, so a view
                    // resize needs no action.
                    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

                    // Clearing the provider stops requests aimed at a destroyed texture. Returning
                    // true lets TextureView release the SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                        preview.setSurfaceProvider(null)
                        return true
                    }

                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
    )
}
