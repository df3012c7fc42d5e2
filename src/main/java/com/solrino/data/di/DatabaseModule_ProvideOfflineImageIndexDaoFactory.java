/*
 * Pulls the OfflineImageIndexDao out of an existing SolrinoDatabase via DatabaseModule.INSTANCE,
 * so the database must already be built; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflineImageIndexDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideOfflineImageIndexDaoFactory implements Provider {
  public static OfflineImageIndexDao provideOfflineImageIndexDao(SolrinoDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflineImageIndexDao(database));
  }
}
