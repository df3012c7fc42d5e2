/*
 * Reports a flag as enabled exactly when its readyForRelease value is true.
 */
package com.solrino.domain.usecase

import com.solrino.domain.ReleasableFeatureFlag

class IsFeatureFlagEnabledUseCase {
    fun execute(featureFlag: ReleasableFeatureFlag): Boolean = featureFlag.readyForRelease
}
