/*
 * Declares the Room database as an abstract base whose five abstract methods each return the
 * access object for one offline store: pages, media, media player entries, images and full-text
 * search. A concrete subclass supplies the schema, the migrations and these objects.
 */
package com.solrino.data.database;

import androidx.room.RoomDatabase;

import com.solrino.data.database.dao.OfflineImageIndexDao;
import com.solrino.data.database.dao.OfflineMediaIndexDao;
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao;
import com.solrino.data.database.dao.OfflinePageIndexDao;
import com.solrino.data.database.dao.OfflineSearchDao;

public abstract class SolrinoDatabase extends RoomDatabase {
  public abstract OfflinePageIndexDao offlinePageIndexDao();

  public abstract OfflineMediaIndexDao offlineMediaIndexDao();

  public abstract OfflineMediaPlayerIndexDao offlineMediaPlayerIndexDao();

  public abstract OfflineImageIndexDao offlineImageIndexDao();

  public abstract OfflineSearchDao offlineSearchDao();
}
