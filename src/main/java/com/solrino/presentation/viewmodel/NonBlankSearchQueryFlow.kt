package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

// Only lets through non-blank queries of at least three characters
internal val Flow<String>.nonBlankSearchQueryFlow: Flow<String>
    get() {
        // Length counts spaces, so "  a" passes while "ab" is dropped.
        return this
            .filter { it.isNotBlank() }
            .filter { it.length >= 3 }
    }
