/*
 * A 1250 millisecond duration, visible only inside this module.
 */
package com.solrino.presentation.viewmodel

import kotlin.time.Duration.Companion.milliseconds

internal val FETCH_MAP_DATA_DELAY = 1250.milliseconds
