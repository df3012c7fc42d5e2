/*
 * Upgrades the schema from version 2 to 3 by adding a nullable hybridLocation text column to
 * offline_page_index, so rows that already exist read it as null.
 */
package com.solrino.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SolrinoDatabase_AutoMigration_2_3_Impl extends Migration {
  public SolrinoDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `offline_page_index` ADD COLUMN `hybridLocation` TEXT DEFAULT NULL");
  }
}
