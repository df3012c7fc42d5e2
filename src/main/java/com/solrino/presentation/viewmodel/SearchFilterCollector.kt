package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SearchFilterCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {

    // Forwards only non-blank queries that are at least three characters long.
    override suspend fun emit(value: String) =
        if (value.isNotBlank() && value.length >= 3) {
            // Length counts spaces and nothing is trimmed: "  a" passes and is forwarded
            // unchanged.
            collector.emit(value)
        } else {
            Unit
        }
}
