/*
 * ComponentModel singleton with no fields; every reference is one instance.
 */
package com.solrino.domain.model.component

object DividerComponentModel : ComponentModel()
