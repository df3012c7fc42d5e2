/*
 * Wraps a caller's property map in analytics screen or event objects; an empty map becomes
 * AnalyticScreen.None rather than an empty GenericScreen.
 */
package com.solrino.presentation.ui.analytics

fun Map<String, String>.toGenericScreenEvent(): AnalyticScreen =
    if (isEmpty()) AnalyticScreen.None else AnalyticScreen.GenericScreen(this)

fun Map<String, String>.toClickButtonEvent(): AnalyticEvent =
    AnalyticEvent.ClickButton(this)

fun Map<String, String>.toSelectComponentEvent(): AnalyticEvent =
    AnalyticEvent.SelectComponent(this)
