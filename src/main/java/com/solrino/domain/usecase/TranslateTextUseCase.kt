/*
 * Fetches translated text from the repository; as operator get it is called as useCase[text].
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class TranslateTextUseCase(private val repository: SolrinoRepository) {
    suspend operator fun get(text: String?) = repository.getTranslatedText(text)
}
