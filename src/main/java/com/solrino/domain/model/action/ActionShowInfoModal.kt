/*
 * An ActionModel subtype that holds two lists of ComponentModel, blocks and bottomBlocks.
 */
package com.solrino.domain.model.action

import com.solrino.domain.model.component.ComponentModel

data class ActionShowInfoModal(
    val blocks: List<ComponentModel>,
    val bottomBlocks: List<ComponentModel>,
) : ActionModel()
