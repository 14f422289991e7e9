package com.ellelia.lottery.thailand.di;

import com.ellelia.lottery.thailand.data.network.ThaiService;
import com.ellelia.lottery.thailand.data.persistance.DrawsDao;
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.repository.ThaiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesThaiRepositoryFactory implements Factory<ThaiRepository> {
  private final RepositoryModule module;

  private final Provider<ThaiService> networkServiceProvider;

  private final Provider<DrawsDao> drawsDaoProvider;

  private final Provider<SharedPreferencesManager> preferenceProvider;

  /**
   * Keeps the three providers unresolved until get(). Constructing this factory touches no
   * network, database or preferences.
   */
  public RepositoryModule_ProvidesThaiRepositoryFactory(RepositoryModule module,
      Provider<ThaiService> networkServiceProvider, Provider<DrawsDao> drawsDaoProvider,
      Provider<SharedPreferencesManager> preferenceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.drawsDaoProvider = drawsDaoProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ThaiRepository get() {
    // The arguments are evaluated left to right: service, then DAO (which may open the database),
    // then preferences. Nothing is cached between calls.
    return providesThaiRepository(module, networkServiceProvider.get(), drawsDaoProvider.get(), preferenceProvider.get());
  }

  public static RepositoryModule_ProvidesThaiRepositoryFactory create(RepositoryModule module,
      Provider<ThaiService> networkServiceProvider, Provider<DrawsDao> drawsDaoProvider,
      Provider<SharedPreferencesManager> preferenceProvider) {
    return new RepositoryModule_ProvidesThaiRepositoryFactory(module, networkServiceProvider, drawsDaoProvider, preferenceProvider);
  }

  /**
   * Takes resolved dependencies directly. A null repository returned by the module throws here.
   */
  public static ThaiRepository providesThaiRepository(RepositoryModule instance,
      ThaiService networkService, DrawsDao drawsDao, SharedPreferencesManager preference) {
    return Preconditions.checkNotNullFromProvides(instance.providesThaiRepository(networkService, drawsDao, preference));
  }
}
