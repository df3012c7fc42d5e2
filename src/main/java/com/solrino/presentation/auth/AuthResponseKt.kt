/*
 * Converts a kotlin Result into an AuthResponse, optionally mapping the success value.
 */
@file:JvmName("AuthResponseKt")

package com.solrino.presentation.auth

import com.solrino.presentation.auth.AuthResponse.Success
import kotlin.Result

fun <T> Result<T>.toAuthResponse(): AuthResponse<T> {
    // getOrThrow is reached only on success, so it cannot throw here.
    return this.exceptionOrNull()?.run {
        AuthResponse.Failure(this)
    } ?: Success(this.getOrThrow())

}

fun <T, U> Result<T>.toAuthResponse(mapper: (T) -> U): AuthResponse<U> {
    // The mapper runs only on success, and its own exceptions propagate unwrapped.
    return this.exceptionOrNull()?.run {
        AuthResponse.Failure(this)
    } ?: Success(mapper(this.getOrThrow()))

}
