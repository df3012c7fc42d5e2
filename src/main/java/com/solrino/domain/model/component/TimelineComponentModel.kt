/*
 * Component whose only data is an ordered list of milestones.
 */
package com.solrino.domain.model.component

data class TimelineComponentModel(
    val milestones: List<MilestoneModel>
): ComponentModel()
