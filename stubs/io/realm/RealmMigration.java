/*
 * Stand-in for Realm: moves stored data from an older schema version to a newer one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
