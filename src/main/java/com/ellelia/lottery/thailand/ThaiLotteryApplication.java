/*
 * Builds the app's shared service objects once, when the process starts, and hands them out
 * through getters. Other code reaches storage, networking, sync and ads through the Application
 * instance. The preferences, network and Realm managers are created first because the sync manager
 * takes all three. The ads manager is built last through its builder. A static last-show timestamp
 * is kept alongside and shared by the whole process.
 */
package com.ellelia.lottery.thailand;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.local.database.realm.RealmDatabaseManagerImpl;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.net.NetManager;
import com.ellelia.lottery.thailand.data.net.retrofit.RetrofitNetManagerImpl;
import com.ellelia.lottery.thailand.data.synchronization.SyncManager;
import com.ellelia.lottery.thailand.data.synchronization.SyncManagerImpl;
import com.ellelia.lottery.thailand.ui.ads.AdsManager;

public class ThaiLotteryApplication extends Application implements OnInitializationCompleteListener {

    private AdsManager adsManager;
    private NetManager netManager;
    private DatabaseManager databaseManager;
    private SharedPreferencesManager sharedPrefManager;
    private SyncManager syncManager;
    /**
     * Static, so it belongs to the process rather than the instance, and it is null until
     * setLastShowBySystemTime runs.
     */
    private static Long lastShow;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after attachBaseContext, so the managers exist before any activity asks for them
        // through the getters, which return null until then.
        initManagers();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs MultiDex so that classes in secondary dex files can load on platforms without
        // native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }

    private void initManagers() {
        sharedPrefManager = new SharedPreferencesManager(this);
        netManager = new RetrofitNetManagerImpl(this);
        databaseManager = new RealmDatabaseManagerImpl(this);
        // Must follow the three lines above, since it receives the instances they just created.
        syncManager = new SyncManagerImpl(this, netManager, databaseManager, sharedPrefManager);
        adsManager = AdsManager.newBuilder()
                .initGoogleAd(this)
                .initGoogleBanner(this, this)
                .build();

    }


    public SharedPreferencesManager getSharedPrefManager() {
        return sharedPrefManager;
    }

    public NetManager getNetManager() {
        return netManager;
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public SyncManager getSyncManager() {
        return syncManager;
    }

    public AdsManager getAdManager() {
        return adsManager;
    }

    public Long getLastShow() {
        return lastShow;
    }

    public void setLastShowBySystemTime() {
        lastShow = System.currentTimeMillis();
    }


}
