/*
 * Enumerates three app modes, UNDEFINED, NORMAL and OFFLINE, carrying no data.
 */
package com.solrino.presentation.viewmodel;

public enum AppModeState {
  UNDEFINED,
  NORMAL,
  OFFLINE
}
