/*
 * One shared ComponentSize built from six fixed dp values.
 */
package com.solrino.presentation.ui.designsystem.theme.componentsize

import androidx.compose.ui.unit.dp

val solrinoDefaultComponentSize = ComponentSize(70.dp, 156.dp, 241.dp, 327.dp, 16.dp, 16.dp)
