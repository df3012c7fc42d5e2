/*
 * Enumerates the seven bespoke tour screen types, declared from LANGUAGE through END.
 */
package com.solrino.presentation.viewmodel.personalization;

public enum BespokeTourScreenType {
    LANGUAGE,
    TOPICS,
    INTERESTS,
    TIMEFRAMES,
    EMAIL,
    HOLDING,
    END
}
