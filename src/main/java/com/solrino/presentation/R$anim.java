/*
 * Integer IDs for three slide animations, holding consecutive values 2130772010 to 2130772012.
 */
package com.solrino.presentation;

public abstract class R$anim {
   public static final int slide_in_up = 2130772010;
   public static final int slide_out_down = 2130772011;
   public static final int slide_out_up = 2130772012;
}
