/*
 * Holds the integer ID of a single raw resource, named map_style.
 */
package com.solrino.presentation;

public abstract class R$raw {
   public static final int map_style = 2131820545;
}
