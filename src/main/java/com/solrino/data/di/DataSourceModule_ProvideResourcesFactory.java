/*
 * Gets Android Resources for the given Context from DataSourceModule.INSTANCE and refuses a null
 * value with a NullPointerException.
 */
package com.solrino.data.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DataSourceModule_ProvideResourcesFactory implements Provider {
  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideResources(context));
  }
}
