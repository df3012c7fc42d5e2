/*
 * Holds a single integer ID constant, marker_label, with no behaviour.
 */
package com.solrino.presentation;

public abstract class R$id {
   public static final int marker_label = 2131362133;
}
