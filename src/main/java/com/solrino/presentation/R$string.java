/*
 * Integer IDs for string resources: one for a font-size setting, two for volume controls and
 * eighteen manage_takeover_ strings. The takeover strings sort into authenticated, exit,
 * unauthenticated and update groups, their values rising consecutively from 2131886343 to
 * 2131886360.
 */
package com.solrino.presentation;

public abstract class R$string {
   public static final int font_size_setting_screen = 2131886264;
   /**
    * The authenticated group holds seven strings, 2131886343 to 2131886349.
    */
   public static final int manage_takeover_authenticated_exit_button = 2131886343;
   public static final int manage_takeover_authenticated_progress_download = 2131886344;
   public static final int manage_takeover_authenticated_progress_unzip = 2131886345;
   public static final int manage_takeover_authenticated_reset_session = 2131886346;
   public static final int manage_takeover_authenticated_retry_button = 2131886347;
   public static final int manage_takeover_authenticated_title = 2131886348;
   public static final int manage_takeover_authenticated_update_button = 2131886349;
   public static final int manage_takeover_exit_completed_button = 2131886350;
   public static final int manage_takeover_exit_completed_message = 2131886351;
   public static final int manage_takeover_exit_error_message = 2131886352;
   /**
    * The unauthenticated group holds five strings, 2131886353 to 2131886357, named for error,
    * no-connection, hint, submit and title texts.
    */
   public static final int manage_takeover_unauthenticated_error_secret = 2131886353;
   public static final int manage_takeover_unauthenticated_no_connection = 2131886354;
   public static final int manage_takeover_unauthenticated_secret_hint = 2131886355;
   public static final int manage_takeover_unauthenticated_submit_button = 2131886356;
   public static final int manage_takeover_unauthenticated_title = 2131886357;
   public static final int manage_takeover_update_completed_button = 2131886358;
   public static final int manage_takeover_update_completed_message = 2131886359;
   public static final int manage_takeover_update_error_message = 2131886360;
   /**
    * volume_minus_settings_screen and volume_plus_settings_screen hold consecutive values
    * 2131886480 and 2131886481.
    */
   public static final int volume_minus_settings_screen = 2131886480;
   public static final int volume_plus_settings_screen = 2131886481;
}
