/*
 * VisualTransformation whose filter hands every text to VisualTransformation.Companion.a and
 * returns the TransformedText it gets back with no further changes.
 */
package app.ui.text;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

public final class IdentityVisualTransformation implements VisualTransformation {
   @Override
   public final TransformedText filter(AnnotatedString text) {
      return VisualTransformation.Companion.a(text);
   }
}
