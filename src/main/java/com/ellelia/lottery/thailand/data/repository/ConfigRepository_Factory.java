package com.ellelia.lottery.thailand.data.repository;

import com.ellelia.lottery.thailand.data.network.ThaiService;
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ThaiService> networkServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesProvider;

  public ConfigRepository_Factory(Provider<ThaiService> networkServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConfigRepository get() {
    return newInstance(networkServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static ConfigRepository_Factory create(
      Provider<ThaiService> networkServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesProvider) {
    return new ConfigRepository_Factory(networkServiceProvider, sharedPreferencesProvider);
  }

  public static ConfigRepository newInstance(ThaiService networkService,
      SharedPreferencesManager sharedPreferences) {
    return new ConfigRepository(networkService, sharedPreferences);
  }
}
