/*
 * Names media player states reported to analytics, from start and pause to completion milestones.
 */
package com.solrino.presentation.ui.analytics;

public enum SolrinoAnalyticMediaPlayerState {
    NONE,
    TRACK_STARTED,
    TRACK_RESUMED,
    TRACK_PAUSED,
    TRACK_STOPPED,
    TRACK_FORWARD,
    TRACK_BACKWARD,
    COMPLETION_Q1,
    COMPLETION_Q2,
    COMPLETION_Q3,
    COMPLETION_PSEUDO,
    COMPLETION_5S
}
