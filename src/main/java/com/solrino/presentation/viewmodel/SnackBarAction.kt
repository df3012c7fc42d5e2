/*
 * ShowVABeaconsSnackBar is the single snackbar request this sealed type defines.
 */
package com.solrino.presentation.viewmodel

sealed class SnackBarAction {
    object ShowVABeaconsSnackBar : SnackBarAction()
}
