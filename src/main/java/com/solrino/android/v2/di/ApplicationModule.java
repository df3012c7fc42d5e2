/*
 * Supplies fixed application version values, a numeric version code and a dotted version name,
 * through one shared instance.
 */
package com.solrino.android.v2.di;

public final class ApplicationModule {
  public static final ApplicationModule INSTANCE = new ApplicationModule();

  private ApplicationModule() {}

  public final int provideAppVersion() {
    return 2025070711;
  }

  public final String provideAppVersionName() {
    return "10.1.3";
  }
}
