/*
 * Action content payload read by Moshi. Every property is nullable, so a missing or null key
 * simply leaves that field null. It carries display text, buttons and nested block lists, image
 * data, an analytics string map, languages and several flags.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi generate an adapter shaped like ActionBarResponseJsonAdapter.
 * Each Json name binds a property to its exact JSON key, and unknown keys are skipped.
 */
@JsonClass(generateAdapter = true)
data class ActionContentResponse(

    @Json(name = "icon")
    val icon: String?,

    @Json(name = "url")
    val url: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "sid")
    val sid: String?,

    @Json(name = "buttons")
    val buttons: List<ButtonResponse>?,

    @Json(name = "button")
    val button: ButtonResponse?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "message")
    val message: String?,

    @Json(name = "tour")
    val tour: String?,

    @Json(name = "tourItem")
    val tourItem: String?,

    @Json(name = "tourLanguage")
    val tourLanguage: String?,

    @Json(name = "storeKey")
    val storeKey: String?,

    @Json(name = "blocks")
    val blocks: List<BlockResponse>?,

    @Json(name = "bottomBlocks")
    val bottomBlocks: List<BlockResponse>?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "openState")
    val openState: String?,

    @Json(name = "imageUrl")
    val imageUrl: String?,

    @Json(name = "image")
    val image: ImageContainerImageResponse?,

    @Json(name = "favorite")
    val favorite: Boolean?,

    @Json(name = "action")
    val action: ActionResponse?,

    @Json(name = "analytics")
    val analytics: Map<String, String>?,

    @Json(name = "showLanguageSelector")
    val showLanguageSelector: Boolean?,

    @Json(name = "ticketId")
    val ticketId: String?,

    @Json(name = "subdomain")
    val subdomain: String?,

    @Json(name = "languages")
    val languages: List<LanguageResponse>?,

    @Json(name = "isPortrait")
    val isPortrait: Boolean?
)
