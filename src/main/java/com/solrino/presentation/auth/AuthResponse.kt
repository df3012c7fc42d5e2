/*
 * Models auth operation states: Loading, Idle, Success or Failure.
 */
package com.solrino.presentation.auth

sealed class AuthResponse<out T> {
    object Loading : AuthResponse<Nothing>()
    /**
     * The data may be null even on success.
     */
    data class Success<out T>(val data: T?) : AuthResponse<T>()
    data class Failure(val e: Throwable?) : AuthResponse<Nothing>()
    object Idle : AuthResponse<Nothing>()
}
