/*
 * Declares the account contract: update the user's details, observe them as a Flow, and delete the
 * user. Both writes are reported as Flow<Unit>, which callers collect to see them complete.
 */
package com.solrino.domain.repository;

import androidx.annotation.NonNull;

import com.solrino.domain.model.user.UserDetailsModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface UserRepository {

    @NonNull
    Flow<Unit> updateUserDetails(@NonNull UserDetailsModel userDetails);

    @NonNull
    Flow<UserDetailsModel> getUserDetails();

    @NonNull
    Flow<Unit> deleteUser();
}
