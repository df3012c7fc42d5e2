/*
 * Defines the fixed set of five tab bar entries, each pairing a route read from the matching
 * MainDestination object with four drawable resource ids and a title string. The icons come as
 * light and dark variants, each in an unselected and a selected form, and the four icon getters
 * let a caller choose one by theme and selection state; declaration order also gives each entry
 * its ordinal.
 */
package com.solrino.presentation.ui.navigation;

import com.solrino.presentation.R;
import com.solrino.presentation.ui.navigation.graphs.MainDestination;

public enum TopLevelDestination {
  HOME(
    MainDestination.HomePage.INSTANCE.getRoute(),
    R.drawable.ic_home,
    R.drawable.ic_home_filled,
    R.drawable.ic_home_dark,
    R.drawable.ic_home_dark_filled,
    "tabbar.home"
  ),
  EXPLORE(
    MainDestination.ExplorePage.INSTANCE.getRoute(),
    R.drawable.ic_search,
    R.drawable.ic_search_filled,
    R.drawable.ic_search_dark,
    R.drawable.ic_search_dark_filled,
    "tabbar.explore"
  ),
  SCAN(
    MainDestination.ScanPage.INSTANCE.getRoute(),
    R.drawable.ic_scan,
    R.drawable.ic_scan_filled,
    R.drawable.ic_scan_dark,
    R.drawable.ic_scan_dark_filled,
    "tabbar.scan"
  ),
  SHOP(
    MainDestination.ShopPage.INSTANCE.getRoute(),
    R.drawable.ic_shop,
    R.drawable.ic_shop_filled,
    R.drawable.ic_shop_dark,
    R.drawable.ic_shop_dark_filled,
    "tabbar.shop"
  ),
  PROFILE(
    MainDestination.ProfilePage.INSTANCE.getRoute(),
    R.drawable.ic_profile,
    R.drawable.ic_profile_filled,
    R.drawable.ic_profile_dark,
    R.drawable.ic_profile_dark_filled,
    "tabbar.profile"
  );

  /**
   * Read from the MainDestination object's INSTANCE when this enum is first initialised, so that
   * object must already yield its route at that point.
   */
  private final String route;

  /**
   * Light theme icon shown when the tab is not selected; iconLightSelected is its selected
   * counterpart.
   */
  private final int iconLight;

  private final int iconLightSelected;

  /**
   * Dark theme pair mirrors the light pair: this one unselected, iconDarkSelected for the selected
   * state.
   */
  private final int iconDark;

  private final int iconDarkSelected;

  /**
   * Stored exactly as given, such as "tabbar.home"; nothing here resolves or translates it.
   */
  private final String title;

  /**
   * The four int arguments must stay in the order light, light selected, dark, dark selected;
   * since all are plain ints, a swap compiles fine but shows the wrong icon.
   */
  TopLevelDestination(String route, int iconLight, int iconLightSelected,
      int iconDark, int iconDarkSelected, String title) {
    this.route = route;
    this.iconLight = iconLight;
    this.iconLightSelected = iconLightSelected;
    this.iconDark = iconDark;
    this.iconDarkSelected = iconDarkSelected;
    this.title = title;
  }

  public final String getRoute() {
    return route;
  }

  public final int getIconDark() {
    return iconDark;
  }

  public final int getIconDarkSelected() {
    return iconDarkSelected;
  }

  public final int getIconLight() {
    return iconLight;
  }

  public final int getIconLightSelected() {
    return iconLightSelected;
  }

  public final String getTitle() {
    return title;
  }
}
