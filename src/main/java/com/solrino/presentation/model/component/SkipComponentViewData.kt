/*
 * Data-free ComponentViewData object; all references point at one instance.
 */
package com.solrino.presentation.model.component

object SkipComponentViewData : ComponentViewData()
