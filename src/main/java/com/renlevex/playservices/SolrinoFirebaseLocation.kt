/*
 * Wraps the fused location provider to request a single high-accuracy fix. It reports the latitude
 * and longitude as strings, or calls the not-found callback when no location is available.
 * setupLocationClient must be called before any request; until then getCurrentLocation does
 * nothing and neither callback fires.
 */
package com.renlevex.playservices

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task

/**
 * A helper to retrieve the device's current location through the fused location provider.
 */
object SolrinoFirebaseLocation {
    /**
     * Null until setup, and replaced by each later setup call.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null;

    fun setupLocationClient(activity: Activity) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    }


    fun getCurrentLocation(
        onNotFoundLocation: () -> Unit,
        onLocationUpdated: (String?, String?) -> Unit
    ) {
        // The token never reports cancellation, so this request cannot be cancelled through it.
        val currentLocationTask: Task<Location>? = fusedLocationClient?.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun isCancellationRequested() = false

                override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                    CancellationTokenSource().token
            },
        )

        // The listener runs once the task completes; because no executor is given, it runs on the
        // main thread.
        currentLocationTask?.addOnCompleteListener { task->
           onLocationTaskComplete(onNotFoundLocation, onLocationUpdated, task)
        }
    }

    private fun onLocationTaskComplete(
        onNotFoundLocation: () -> Unit,
        onLocationUpdated: (String?, String?) -> Unit,
        task: Task<*>,
    ) {
        when {
            task.isSuccessful -> {
                // A successful task can still carry a null result when the device has no location,
                // which is treated as not found.
                val location: Location? = task.result as Location?
                if (location != null) {
                    onLocationUpdated.invoke(
                        location.latitude.toString(),
                        location.longitude.toString()
                    )
                } else {
                    onNotFoundLocation.invoke()
                }
            }

            // Cancellation and failure both end in the not-found callback, and the failure's
            // exception is not passed on.
            task.isCanceled -> {
                onNotFoundLocation.invoke()
            }

            task.isSuccessful -> {}
            else -> {
                onNotFoundLocation.invoke()
            }
        }
    }
}
