package com.ellelia.lottery.thailand.data.repository;

import com.ellelia.lottery.thailand.data.network.ThaiService;
import com.ellelia.lottery.thailand.data.persistance.DrawsDao;
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThaiRepository_Factory implements Factory<ThaiRepository> {
  private final Provider<ThaiService> networkServiceProvider;

  private final Provider<DrawsDao> drawsDaoProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesProvider;

  public ThaiRepository_Factory(Provider<ThaiService> networkServiceProvider,
      Provider<DrawsDao> drawsDaoProvider,
      Provider<SharedPreferencesManager> sharedPreferencesProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.drawsDaoProvider = drawsDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ThaiRepository get() {
    return newInstance(networkServiceProvider.get(), drawsDaoProvider.get(), sharedPreferencesProvider.get());
  }

  public static ThaiRepository_Factory create(Provider<ThaiService> networkServiceProvider,
      Provider<DrawsDao> drawsDaoProvider,
      Provider<SharedPreferencesManager> sharedPreferencesProvider) {
    return new ThaiRepository_Factory(networkServiceProvider, drawsDaoProvider, sharedPreferencesProvider);
  }

  public static ThaiRepository newInstance(ThaiService networkService, DrawsDao drawsDao,
      SharedPreferencesManager sharedPreferences) {
    return new ThaiRepository(networkService, drawsDao, sharedPreferences);
  }
}
