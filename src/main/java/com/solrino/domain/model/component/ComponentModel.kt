/*
 * Sealed root: its subclasses must stay in this package and module, so `when` checks over it can
 * be exhaustive.
 */
package com.solrino.domain.model.component

sealed class ComponentModel
