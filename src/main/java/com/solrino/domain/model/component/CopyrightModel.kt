package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

data class CopyrightModel(
    val title: String,
    val icon: IconTypeModel?,
)
