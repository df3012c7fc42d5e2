/*
 * Fetches the OfflineMediaPlayerIndexDao from an already created SolrinoDatabase through
 * DatabaseModule.INSTANCE, and a null return throws a NullPointerException.
 */
package com.solrino.data.di;

import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabaseModule_ProvideOfflineMediaPlayerIndexDaoFactory implements Provider {
  public static OfflineMediaPlayerIndexDao provideOfflineMediaPlayerIndexDao(SolrinoDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideOfflineMediaPlayerIndexDao(database));
  }
}
