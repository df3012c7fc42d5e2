package com.solrino.presentation.model.action

/**
 * The action that opens the player menu
 *
 * The only instance, since the constructor is private. This lets callers compare against
 * INSTANCE by identity.
 */
object OpenPlayerMenuAction : GlobalAction()
