/*
 * Pulls the OfflinePageIndexDao out of an existing SolrinoDatabase via DatabaseModule.INSTANCE, so
 * the database is built first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflinePageIndexDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideOfflinePageIndexDaoFactory implements Provider {
  public static OfflinePageIndexDao provideOfflinePageIndexDao(SolrinoDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflinePageIndexDao(database));
  }
}
