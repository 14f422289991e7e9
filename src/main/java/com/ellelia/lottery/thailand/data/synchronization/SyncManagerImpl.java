/*
 * Keeps the local lottery database in step with the server, registers the push token, and reports
 * progress through broadcast Intents. A sync is a chain of BaseTask steps, each added from the
 * previous step's onResult: read stored lotteries, fetch from the server using the first stored
 * lottery's timestamp, read storage again to compare first ids, then prepend the new lotteries and
 * rewrite everything. Start, completion (with whether anything was saved) and errors are broadcast
 * under the SYNC_ actions. Token registration runs as a separate task and reports only errors.
 * Every task stays in taskList until stop clears their callbacks.
 */
package com.ellelia.lottery.thailand.data.synchronization;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ellelia.lottery.thailand.data.exceptions.DatabaseException;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.net.NetManager;
import com.ellelia.lottery.thailand.ui.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

public class SyncManagerImpl implements SyncManager {

    public static final String SYNC_ACTION_START = "sync_action_start";
    public static final String SYNC_ACTION_COMPLETE = "sync_action_complete";
    /**
     * Boolean extra on SYNC_ACTION_COMPLETE, true only after SaveLotteriesListener has written new
     * lotteries.
     */
    public static final String SYNC_UPDATE_KEY = "sync_update_key";
    public static final String SYNC_ACTION_ERROR = "sync_action_error";
    public static final String SYNC_ERROR_KEY = "sync_error_key";

    public static final String ADD_DEVICE_ACTION_ERROR = "add_device_action_error";
    public static final String ADD_DEVICE_ERROR_KEY = "add_device_error_key";


    private DatabaseManager databaseManager;
    private NetManager netManager;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Holds every task added since the last stop, finished or not; stop is the only place the list
     * shrinks.
     */
    private List<BaseTask> taskList = new ArrayList<>();
    private Context context;

    public SyncManagerImpl(Context context,
                           NetManager netManager,
                           DatabaseManager databaseManager,
                           SharedPreferencesManager sharedPreferencesManager) {

        this.context = context;
        this.netManager = netManager;
        this.databaseManager = databaseManager;
        this.sharedPreferencesManager = sharedPreferencesManager;

        // Sync starts as soon as the object exists, so every field must be assigned before this
        // call.
        start();
    }

    @Override
    public void start() {
        lotteriesSync();
        // Order matters: lotteriesSync calls stop, so the token task is added afterwards and keeps
        // its callback.
        sendDeviceToken();
    }

    @Override
    public void lotteriesSync() {
        // The callbacks of old tasks are cleared before a new chain begins; this also covers an
        // add-device task that is still pending.
        stop();
        sendSyncStartAction();
        addTask(new BaseTask<>(new LoadLocalLotteriesListener(), context));
    }

    @Override
    public void sendDeviceToken() {
        Boolean allowed = sharedPreferencesManager.isNotificationsAllow();
        String token = sharedPreferencesManager.getToken();

        // Registration needs both the notifications flag and a non-empty token; it reads the same
        // stored token that ApiConnection sends as the Authorization header.
        if (allowed && !TextUtils.isEmpty(token)) {
            addTask(new BaseTask<>(new AddDeviceListener(token), context));
        }
    }

    private void addTask(BaseTask task) {
        if (task != null) {
            taskList.add(task);
        }
    }

    @Override
    public void stop() {
        // clearCallback is called on each task before the list is emptied.
        if (taskList != null && taskList.size() > 0) {
            for (BaseTask task : taskList) {
                task.clearCallback();
            }
            taskList.clear();
        }
    }

    private void sendSyncStartAction() {
        Intent i = new Intent(SYNC_ACTION_START);

        context.sendBroadcast(i);
    }

    private void sendSyncCompleteAction(boolean addedNewLotteries) {
        Intent i = new Intent(SYNC_ACTION_COMPLETE);
        i.putExtra(SYNC_UPDATE_KEY, addedNewLotteries);
        context.sendBroadcast(i);
    }

    private void sendSyncErrorAction(String errorMessage) {
        Intent i = new Intent(SYNC_ACTION_ERROR);
        i.putExtra(SYNC_ERROR_KEY, errorMessage);
        context.sendBroadcast(i);
    }

    private void sendAddDeviceErrorAction(String errorMessage) {
        Intent i = new Intent(ADD_DEVICE_ACTION_ERROR);
        i.putExtra(ADD_DEVICE_ERROR_KEY, errorMessage);
        context.sendBroadcast(i);
    }

    private class SaveLotteriesListener implements BaseTask.TaskCallback<Void> {

        private final List<Lottery> lotteryList;

        public SaveLotteriesListener(List<Lottery> lotteryList) {
            this.lotteryList = lotteryList;
        }

        @Override
        public Void onBackgroundExecute() throws ServerException, DatabaseException {
            //add new lotteries to all lotteries list
            List<Lottery> allLotteryList = databaseManager.loadLotteries();
            // New lotteries go in front, so index 0 holds the server's first entry, the one that
            // later syncs read for the timestamp and the id.
            allLotteryList.addAll(0, lotteryList);

            //save new lotteries to database
            databaseManager.clear();

            // The database was cleared just before this, so the whole merged list is written back,
            // old entries included.
            databaseManager.saveLotteries(allLotteryList);
            Log.d("MYLOG", "SAVED TO REALM = " + lotteryList.size());
            return null;
        }

        @Override
        public void onResult(Void result) {
            // Reached only when lotteries were written, hence true.
            sendSyncCompleteAction(true);
        }

        @Override
        public void onError(String message) {
            sendSyncErrorAction(message);
        }
    }

    private class LoadSavedLotteriesListener implements BaseTask.TaskCallback<List<Lottery>> {

        private List<Lottery> loadedLotteryList;

        LoadSavedLotteriesListener(List<Lottery> loadedLotteryList) {
            this.loadedLotteryList = loadedLotteryList;
        }

        @Override
        public List<Lottery> onBackgroundExecute() throws ServerException, DatabaseException {
            return databaseManager.loadLotteries();
        }

        @Override
        public void onResult(List<Lottery> savedLotteryList) {
            // When storage is empty or missing, the save branch always runs.
            if (savedLotteryList != null && savedLotteryList.size() > 0) {
                Integer savedLotteryId = savedLotteryList.get(0).getId();
                // loadedLotteryList is never empty here, because LoadLotteriesListener creates
                // this step only for a non-empty result.
                Integer loadedLotteryId = loadedLotteryList.get(0).getId();
                // Equal first ids mean storage already begins with the server's first entry: saved
                // 41 and loaded 41 finishes with false, while loaded 42 against saved 41 saves.
                if (!loadedLotteryId.equals(savedLotteryId)) {
                    addTask(new BaseTask<>(new SaveLotteriesListener(loadedLotteryList), context));
                } else {
                    sendSyncCompleteAction(false);
                }
            } else {
                addTask(new BaseTask<>(new SaveLotteriesListener(loadedLotteryList), context));
            }
        }

        @Override
        public void onError(String message) {
            sendSyncErrorAction(message);
        }
    }

    private class LoadLotteriesListener implements BaseTask.TaskCallback<List<Lottery>> {

        private String timestamp;

        LoadLotteriesListener(String timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public List<Lottery> onBackgroundExecute() throws ServerException, DatabaseException, NetException {
            return netManager.loadLotteryHistory(timestamp);
        }

        @Override
        public void onResult(List<Lottery> loadedLotteryHistory) {
            // A null or empty server answer, which the mock always returns, ends the sync with
            // false and no database work.
            if (loadedLotteryHistory != null && loadedLotteryHistory.size() > 0) {
                addTask(new BaseTask<>(new LoadSavedLotteriesListener(loadedLotteryHistory), context));
            } else {
                sendSyncCompleteAction(false);
            }
        }

        @Override
        public void onError(String message) {
            sendSyncErrorAction(message);
        }
    }

    private class LoadLocalLotteriesListener implements BaseTask.TaskCallback<List<Lottery>> {

        /**
         * Default used when storage is empty; it is the same "0.0" the request layer puts in place
         * of a blank timestamp.
         */
        private String timestamp = "0.0";

        @Override
        public List<Lottery> onBackgroundExecute() throws ServerException, DatabaseException, NetException {
            return databaseManager.loadLotteries();
        }

        @Override
        public void onResult(List<Lottery> loadedLotteryList) {
            if (loadedLotteryList != null && loadedLotteryList.size() > 0) {
                // The first stored lottery's timestamp, as text, becomes the timestamp sent to the
                // server.
                timestamp = loadedLotteryList.get(0).getTime().getTimestamp().toString();
            }
            addTask(new BaseTask<>(new LoadLotteriesListener(timestamp), context));
        }

        @Override
        public void onError(String message) {
            sendSyncErrorAction(message);
        }
    }

    private class AddDeviceListener implements BaseTask.TaskCallback<Boolean> {

        private String token;

        AddDeviceListener(String token) {
            this.token = token;
        }

        @Override
        public Boolean onBackgroundExecute() throws ServerException, DatabaseException, NetException {
            return netManager.addDevice(token);
        }

        /**
         * Success produces no broadcast; only failures are broadcast, under
         * ADD_DEVICE_ACTION_ERROR.
         */
        @Override
        public void onResult(Boolean result) {
            //DO NOTHING
        }

        @Override
        public void onError(String message) {
            sendAddDeviceErrorAction(message);
        }
    }
}
