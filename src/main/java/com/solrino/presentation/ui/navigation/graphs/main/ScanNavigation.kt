/*
 * Route strings for the scan page and its help page.
 */
package com.solrino.presentation.ui.navigation.graphs.main

sealed class ScanNavigation(val route: String) {
    object ScanMainPage : ScanNavigation("scan_page_route")
    object ScanHelpPage : ScanNavigation("scan_help_page_route")
}
