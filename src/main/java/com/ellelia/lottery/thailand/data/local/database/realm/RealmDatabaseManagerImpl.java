/*
 * Stores lottery records in a named Realm file. The constructor initialises Realm and fixes one
 * configuration. Each method opens its own Realm instance from that configuration, works inside a
 * transaction, then closes the instance before returning. Loaded objects are copied out with
 * copyFromRealm, so callers get detached objects that stay readable after the close.
 */
package com.ellelia.lottery.thailand.data.local.database.realm;

import android.content.Context;
import android.util.Log;

import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.models.Lottery;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class RealmDatabaseManagerImpl implements DatabaseManager {

    private RealmConfiguration realmConfiguration;
    private static final String REALM_NAME = "com.ellelia.realm";

    public RealmDatabaseManagerImpl(Context context) {
        // Realm.init must run before the configuration is built or any instance is opened; the
        // application context is used rather than the caller's own context.
        Realm.init(context.getApplicationContext());
        realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name(REALM_NAME)
                .migration(new DbMigration())
                .build();
    }

    @Override
    public void saveLotteries(List<Lottery> lotteries) {
        Realm realm = Realm.getInstance(realmConfiguration);
        realm.beginTransaction();
        // Lottery has a primary key on id, so an incoming record with an existing id replaces the
        // stored one instead of duplicating it.
        realm.copyToRealmOrUpdate(lotteries);
        realm.commitTransaction();
        realm.close();
        Log.d("MYLOG", "[REALM MANAGER] SAVE = " + lotteries.size());
    }

    @Override
    public List<Lottery> loadLotteries() {
        List<Lottery> result;
        Realm realm =  Realm.getInstance(realmConfiguration);
        realm.beginTransaction();
        RealmResults<Lottery> databaseResult = realm.where(Lottery.class).findAll();
        // Detached copies are needed because managed results can no longer be read once the realm
        // is closed below.
        if (databaseResult != null)
            result = realm.copyFromRealm(databaseResult);
        else
            result = null;
        realm.commitTransaction();
        realm.close();
        if (result != null)
            Log.d("MYLOG", "[REALM MANAGER] loadLotteries result = " + result.size());
        else
            Log.d("MYLOG", "[REALM MANAGER] loadLotteries result = NULL");
        return result;
    }

    @Override
    public void clear() {
        Realm realm =  Realm.getInstance(realmConfiguration);
        realm.beginTransaction();
        // Removes objects of every model class in this Realm, not only Lottery.
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        Log.d("MYLOG", "REALM CLEAR!");
    }

    @Override
    public Lottery loadLotteryById(Integer id) {
        Realm realm =  Realm.getInstance(realmConfiguration);
        realm.beginTransaction();
        Lottery lottery = realm.where(Lottery.class).equalTo("id", id).findFirst();
        Lottery result = null;
        // Returns null when no record has the given id.
        if (lottery != null)
            result = realm.copyFromRealm(lottery);
        realm.commitTransaction();
        realm.close();
        return result;
    }


}
