/*
 * Holds one package-visible constant, a delay of 1250 milliseconds built as a Kotlin Duration,
 * which is stored as a long.
 */
package com.solrino.presentation.viewmodel;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class InteractiveMapViewModelKt {
  static final long FETCH_MAP_DATA_DELAY;
  static {
	Duration.Companion companion = Duration.Companion;
	FETCH_MAP_DATA_DELAY = DurationKt.toDuration(1250, DurationUnit.MILLISECONDS);
  }
}
