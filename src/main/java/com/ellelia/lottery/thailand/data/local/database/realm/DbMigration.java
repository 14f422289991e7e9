/*
 * Realm migration used by the database configuration; migrate changes nothing for any version
 * pair.
 */
package com.ellelia.lottery.thailand.data.local.database.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DbMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {

    }
}
