/*
 * Creates a SolrinoAppState once per composition and keeps it across recompositions, building a
 * new one only when the nav controller or start destination changes.
 */
@file:JvmName("SolrinoAppStateKt")

package com.solrino.presentation.ui.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.solrino.presentation.ui.navigation.Destination

@Composable
fun rememberSolrinoAppState(
    startDestination: Destination,
    navController: NavHostController = rememberNavController()
): SolrinoAppState = remember(navController, startDestination) {
    SolrinoAppState(navController, startDestination)
}
