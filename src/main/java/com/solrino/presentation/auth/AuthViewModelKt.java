/*
 * Classifies email and password text as EMPTY, INVALID or VALID for input fields. Empty text is
 * checked first. A non-empty email must then match the Android email pattern, and a password must
 * have at least six characters.
 */
package com.solrino.presentation.auth;

import android.util.Patterns;

public abstract class AuthViewModelKt {
   static final EditTextInputState getEmailInputState(String email) {
      if (email.length() == 0) {
         return EditTextInputState.EMPTY;
      }
      return isValidEmail(email) ? EditTextInputState.VALID : EditTextInputState.INVALID;
   }

   static final EditTextInputState getPasswordInputState(String password) {
      if (password.length() == 0) {
         return EditTextInputState.EMPTY;
      }
      return isValidPassword(password) ? EditTextInputState.VALID : EditTextInputState.INVALID;
   }

   static final boolean isValidEmail(String email) {
      return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
   }

   private static final boolean isValidPassword(String password) {
      // Only the length is checked, so "abcdef" is VALID while "abc12" is INVALID.
      return password.length() >= 6;
   }
}
