/*
 * ActionModel singleton carrying no data, shared by every reference to it.
 */
package com.solrino.domain.model.action

object ActionOpenShop : ActionModel()
