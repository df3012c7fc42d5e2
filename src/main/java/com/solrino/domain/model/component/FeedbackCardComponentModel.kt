/*
 * Component that carries two string-to-string maps, one for like and one for dislike.
 */
package com.solrino.domain.model.component

data class FeedbackCardComponentModel(
    val like: Map<String, String>,

    val dislike: Map<String, String>
) : ComponentModel()
