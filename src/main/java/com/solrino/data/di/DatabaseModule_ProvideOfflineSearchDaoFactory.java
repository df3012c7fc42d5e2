/*
 * Fetches the OfflineSearchDao from an existing SolrinoDatabase through DatabaseModule.INSTANCE,
 * so the database must exist first; null throws.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflineSearchDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideOfflineSearchDaoFactory implements Provider {
  public static OfflineSearchDao provideOfflineSearchDao(SolrinoDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflineSearchDao(database));
  }
}
