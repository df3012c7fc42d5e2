/*
 * Holds one transcript phrase with its start and end times as Long values.
 */
package com.solrino.domain.model.player

/**
 * Though id is private, it still takes part in the generated equals, hashCode and toString.
 */
data class PlayerTranscriptItemModel(
    private val id: String,
    val phrase: String,
    val startTime: Long,
    val endTime: Long
)
