package com.solrino.presentation.model.action

/**
 * Opens the shop item page for the product's web url, on the shop tab.
 */
data class OpenShopProductAction(val url: String) : GlobalAction()
