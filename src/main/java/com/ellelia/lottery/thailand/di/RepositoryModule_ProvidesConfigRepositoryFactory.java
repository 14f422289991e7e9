package com.ellelia.lottery.thailand.di;

import com.ellelia.lottery.thailand.data.network.ThaiService;
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.repository.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final RepositoryModule module;

  private final Provider<ThaiService> networkServiceProvider;

  private final Provider<SharedPreferencesManager> preferenceProvider;

  /**
   * Stores providers, not instances, so the network service and preferences are only built when
   * get() runs.
   */
  public RepositoryModule_ProvidesConfigRepositoryFactory(RepositoryModule module,
      Provider<ThaiService> networkServiceProvider,
      Provider<SharedPreferencesManager> preferenceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ConfigRepository get() {
    // The dependencies are resolved in argument order, service before preferences. Each provider
    // may construct its value on demand during this call.
    return providesConfigRepository(module, networkServiceProvider.get(), preferenceProvider.get());
  }

  public static RepositoryModule_ProvidesConfigRepositoryFactory create(RepositoryModule module,
      Provider<ThaiService> networkServiceProvider,
      Provider<SharedPreferencesManager> preferenceProvider) {
    return new RepositoryModule_ProvidesConfigRepositoryFactory(module, networkServiceProvider, preferenceProvider);
  }

  /**
   * Callers may pass already resolved dependencies. A null repository from the module throws here.
   */
  public static ConfigRepository providesConfigRepository(RepositoryModule instance,
      ThaiService networkService, SharedPreferencesManager preference) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(networkService, preference));
  }
}
