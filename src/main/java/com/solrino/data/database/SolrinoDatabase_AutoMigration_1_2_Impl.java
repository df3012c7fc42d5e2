/*
 * Upgrades the schema from version 1 to 2 by creating the offline_search FTS4 full-text table; IF
 * NOT EXISTS lets a rerun pass without error.
 */
package com.solrino.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SolrinoDatabase_AutoMigration_1_2_Impl extends Migration {
  public SolrinoDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `offline_search` USING FTS4(`locale` TEXT NOT NULL, `sid` TEXT NOT NULL, `keywords` TEXT NOT NULL)");
  }
}
