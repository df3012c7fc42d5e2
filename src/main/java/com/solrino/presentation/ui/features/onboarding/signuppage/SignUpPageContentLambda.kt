/*
 * A (String) -> Unit function object that ignores its argument and does nothing.
 */
package com.solrino.presentation.ui.features.onboarding.signuppage

object SignUpPageContentLambda : (String) -> Unit {
    override fun invoke(it: String): Unit = Unit
}
