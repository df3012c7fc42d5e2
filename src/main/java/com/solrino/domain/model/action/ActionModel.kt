/*
 * Closed root type for actions; each subtype carries only the data its own action needs.
 */
package com.solrino.domain.model.action

sealed class ActionModel
