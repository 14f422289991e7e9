package com.ellelia.lottery.thailand.ui.home;

import com.ellelia.lottery.thailand.data.repository.ConfigRepository;
import com.ellelia.lottery.thailand.data.repository.ThaiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomeViewModel from a ThaiRepository and a ConfigRepository, in constructor order.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ThaiRepository> repositoryProvider;

  private final Provider<ConfigRepository> repositoryConfigProvider;

  public HomeViewModel_Factory(Provider<ThaiRepository> repositoryProvider,
      Provider<ConfigRepository> repositoryConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryConfigProvider = repositoryConfigProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every call re-queries both providers and creates a fresh HomeViewModel. Repository sharing
    // follows their bindings.
    return newInstance(repositoryProvider.get(), repositoryConfigProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<ThaiRepository> repositoryProvider,
      Provider<ConfigRepository> repositoryConfigProvider) {
    return new HomeViewModel_Factory(repositoryProvider, repositoryConfigProvider);
  }

  /**
   * Bypasses the providers. The parameter order must match the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(ThaiRepository repository,
      ConfigRepository repositoryConfig) {
    return new HomeViewModel(repository, repositoryConfig);
  }
}
