package com.ellelia.lottery.thailand.pushnotifications;

/**
 * A component implementing this fills in the service's injected members.
 */
public interface FirebasePushService_GeneratedInjector {
  void injectFirebasePushService(FirebasePushService firebasePushService);
}
