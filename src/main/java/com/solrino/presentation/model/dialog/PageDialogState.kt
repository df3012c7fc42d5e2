/*
 * Models a page dialog as either shown with its dialog content or hidden as one shared object.
 */
package com.solrino.presentation.model.dialog

import com.solrino.presentation.model.component.DialogViewData

public sealed class PageDialogState {
    public data class Shown(
        public val content: DialogViewData
    ) : PageDialogState()

    public object Hidden : PageDialogState()
}
