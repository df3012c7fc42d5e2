/*
 * Integer IDs for five weights of one font family, from light to bold.
 */
package com.solrino.presentation;

public abstract class R$font {
   public static final int poppins_bold = 2131296261;
   public static final int poppins_light = 2131296268;
   public static final int poppins_medium = 2131296270;
   public static final int poppins_regular = 2131296272;
   public static final int poppins_semi_bold = 2131296273;
}
