/*
 * Sealed action type whose only case, Close, is a singleton object.
 */
package com.solrino.presentation.viewmodel

sealed class Action {
    object Close : Action()


}
