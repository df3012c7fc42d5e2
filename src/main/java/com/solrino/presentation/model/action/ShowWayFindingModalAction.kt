/*
 * Requests a way-finding modal from two component lists, the main blocks and bottomBlocks.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.component.ComponentViewData

data class ShowWayFindingModalAction(
    val blocks: List<ComponentViewData>,
    val bottomBlocks: List<ComponentViewData>,
) : GlobalAction()
