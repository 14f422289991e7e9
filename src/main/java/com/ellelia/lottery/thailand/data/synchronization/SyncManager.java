/*
 * Lifecycle of lottery synchronization and device-token registration with the server.
 */
package com.ellelia.lottery.thailand.data.synchronization;

public interface SyncManager {

    void start();

    void stop();

    void lotteriesSync();

    void sendDeviceToken();

}
