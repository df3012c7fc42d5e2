/*
 * A single shared callback object whose invocation does nothing.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

object CSCustomDialogNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
