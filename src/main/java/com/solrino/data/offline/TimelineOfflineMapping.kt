/*
 * Replaces each milestone period's image reference with the matching stored location from the
 * content's image list, returning null when the content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.MilestoneModel
import com.solrino.domain.model.component.MilestonePeriodModel
import com.solrino.domain.model.component.TimelineComponentModel

fun TimelineComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): TimelineComponentModel? {
    val offlineAssetList = mappingContent.images ?: return null

    val offlineMilestones: List<MilestoneModel> = milestones
        .map { milestone ->
            milestone.copy(
                periods = milestone.periods.mapNotNull { period: MilestonePeriodModel ->
                    val image = offlineAssetList.find { it.reference == period.image }
                    // Falls back to the original reference only if keepOriginal is true; null
                    // drops the period, but milestones always stay, even with no periods left.
                    val mediaUrl = image?.location ?: period.image.takeIf { keepOriginal }

                    if (mediaUrl == null) {
                        null
                    } else {
                        period.copy(image = mediaUrl)
                    }
                },
            )
        }

    return copy(milestones = offlineMilestones)
}
