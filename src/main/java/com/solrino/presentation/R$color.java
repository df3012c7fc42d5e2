/*
 * Holds the integer ID of a single color resource, named transparent.
 */
package com.solrino.presentation;

public abstract class R$color {
   public static final int transparent = 2131100324;
}
