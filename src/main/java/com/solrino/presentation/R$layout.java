/*
 * Integer IDs for two layouts, whose values 2131558467 and 2131558468 are consecutive.
 */
package com.solrino.presentation;

public abstract class R$layout {
   public static final int interactive_map_layout = 2131558467;
   public static final int layout_custom_interactive_map_marker = 2131558468;
}
