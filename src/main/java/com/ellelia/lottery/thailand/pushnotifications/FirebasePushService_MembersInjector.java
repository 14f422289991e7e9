package com.ellelia.lottery.thailand.pushnotifications;

import com.ellelia.lottery.thailand.data.repository.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebasePushService_MembersInjector implements MembersInjector<FirebasePushService> {
  private final Provider<ConfigRepository> configRepoProvider;

  public FirebasePushService_MembersInjector(Provider<ConfigRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  public static MembersInjector<FirebasePushService> create(
      Provider<ConfigRepository> configRepoProvider) {
    return new FirebasePushService_MembersInjector(configRepoProvider);
  }

  @Override
  public void injectMembers(FirebasePushService instance) {
    // Takes a fresh value from the provider for each injected instance.
    injectConfigRepo(instance, configRepoProvider.get());
  }

  /**
   * Plain field write: configRepo must stay non-private and non-final so this class in the same
   * package can assign it.
   */
  public static void injectConfigRepo(FirebasePushService instance, ConfigRepository configRepo) {
    instance.configRepo = configRepo;
  }
}
