/*
 * Builds the SolrinoDatabase from a Context via DatabaseModule.INSTANCE; every DAO provider here
 * takes this result, and null throws.
 */
package com.solrino.data.di;

import android.content.Context;

import com.solrino.data.database.SolrinoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideSolrinoDatabaseFactory implements Provider {
  public static SolrinoDatabase provideSolrinoDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSolrinoDatabase(context));
  }
}
