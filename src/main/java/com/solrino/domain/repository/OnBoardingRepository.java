package com.solrino.domain.repository;

/*
 * Keeps track of whether the user has already seen the walkthrough
 * (onboarding pages).
 */
public interface OnBoardingRepository {

    /**
     * A synchronous read, so it can be checked before any coroutine starts.
     */
    boolean isWalkThroughSeen();

    void markWalkThroughAsSeen();
}
