package com.solrino.presentation.ui.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The receiver string is the label key. The selected labels win, then the defaults, then an empty
 * string. An empty entry counts as missing, so a blank selected label still falls back to the
 * default one.
 */
val String.translation: String
    @Composable
    @ReadOnlyComposable
    get() = LocalTranslations.current.selectedLabels[this]?.takeIf { it.isNotEmpty() }
        ?: LocalTranslations.current.defaultLabels[this]?.takeIf { it.isNotEmpty() }
        ?: ""

/**
 * The label for key, by the same rules as [translation].
 */
@Composable
@ReadOnlyComposable
@JvmName("getTranslationOfKey")
fun getTranslation(key: String): String = key.translation

/**
 * The receiver string is the label key, as for [translation].
 */
@Composable
@ReadOnlyComposable
@JvmName("getTranslationOfReceiver")
fun String.getTranslation(): String = translation
