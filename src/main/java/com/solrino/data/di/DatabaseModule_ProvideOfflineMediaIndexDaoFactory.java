/*
 * Pulls the OfflineMediaIndexDao out of an existing SolrinoDatabase via DatabaseModule.INSTANCE,
 * so the database is built first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflineMediaIndexDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideOfflineMediaIndexDaoFactory implements Provider {
  public static OfflineMediaIndexDao provideOfflineMediaIndexDao(SolrinoDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflineMediaIndexDao(database));
  }
}
