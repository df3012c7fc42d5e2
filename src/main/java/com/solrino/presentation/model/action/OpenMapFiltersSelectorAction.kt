/*
 * GlobalAction singleton with no data; one shared instance serves everyone.
 */
package com.solrino.presentation.model.action

object OpenMapFiltersSelectorAction : GlobalAction()
