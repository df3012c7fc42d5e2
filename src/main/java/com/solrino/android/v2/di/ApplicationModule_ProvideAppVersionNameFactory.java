/*
 * Exposes the version name as a static provider method and uses Dagger's null check, so a null
 * result throws instead of being injected.
 */
package com.solrino.android.v2.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ApplicationModule_ProvideAppVersionNameFactory implements Provider {
  public static String provideAppVersionName() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAppVersionName());
  }
}
