/*
 * A contract for flags that can report whether they are ready for release.
 */
package com.solrino.domain;

public interface ReleasableFeatureFlag {
    boolean getReadyForRelease();
}
