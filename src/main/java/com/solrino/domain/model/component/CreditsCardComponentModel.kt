package com.solrino.domain.model.component

data class CreditsCardComponentModel(
    val shortDescription: String,
    val copyright: List<CopyrightModel>,
) : ComponentModel()
