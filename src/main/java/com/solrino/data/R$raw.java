/*
 * Holds the integer resource identifier for the raw resource named translations, set in a static
 * initializer.
 */
package com.solrino.data;

public abstract class R$raw {
  public static final int translations;

  static {
    translations = 2131820546;
  }
}
