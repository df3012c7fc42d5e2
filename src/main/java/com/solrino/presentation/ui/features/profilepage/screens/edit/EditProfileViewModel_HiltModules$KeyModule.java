/*
 * Returns a constant string holding the fully qualified name of the EditProfileViewModel class.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit;

public abstract class EditProfileViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileViewModel";
  }
}
