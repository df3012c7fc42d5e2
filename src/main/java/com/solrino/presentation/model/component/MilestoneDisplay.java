/*
 * An empty marker interface; implementers share only this type and no methods.
 */
package com.solrino.presentation.model.component;

public interface MilestoneDisplay {
}
