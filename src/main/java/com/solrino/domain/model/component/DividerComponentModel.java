package com.solrino.domain.model.component;

public final class DividerComponentModel extends ComponentModel {
   /**
    * Stateless shared instance. The private constructor keeps it unique, so reference comparison
    * identifies it.
    */
   public static final DividerComponentModel INSTANCE = new DividerComponentModel();

   private DividerComponentModel() {
      super(null);
   }
}
