/*
 * Lists feature flags, each pairing a name string with whether it is ready for release. The single
 * constant, MAP_REVAMP, is marked ready.
 */
package com.solrino.domain;

public enum FeatureFlag implements ReleasableFeatureFlag {
    MAP_REVAMP("map-revamp", true);

    private final String flagName;
    private final boolean readyForRelease;

    FeatureFlag(String flagName, boolean readyForRelease) {
        this.flagName = flagName;
        this.readyForRelease = readyForRelease;
    }

    @Override
    public boolean getReadyForRelease() {
        return readyForRelease;
    }
}
