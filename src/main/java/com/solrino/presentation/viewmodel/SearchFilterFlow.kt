/*
 * Wraps a string flow so collectors receive only non-blank queries of three or more characters.
 */
package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchFilterFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(
        SearchFilterCollector(collector),
    )
}
