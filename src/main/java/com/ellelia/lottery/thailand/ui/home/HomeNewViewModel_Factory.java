package com.ellelia.lottery.thailand.ui.home;

import com.ellelia.lottery.thailand.data.repository.ConfigRepository;
import com.ellelia.lottery.thailand.data.repository.ThaiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomeNewViewModel from a ThaiRepository and a ConfigRepository, in constructor order.
 */
public final class HomeNewViewModel_Factory implements Factory<HomeNewViewModel> {
  private final Provider<ThaiRepository> repositoryProvider;

  private final Provider<ConfigRepository> repositoryConfigProvider;

  public HomeNewViewModel_Factory(Provider<ThaiRepository> repositoryProvider,
      Provider<ConfigRepository> repositoryConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryConfigProvider = repositoryConfigProvider;
  }

  @Override
  public HomeNewViewModel get() {
    // Each call asks both providers again and returns a new ViewModel. Whether repositories are
    // shared depends on how they are bound.
    return newInstance(repositoryProvider.get(), repositoryConfigProvider.get());
  }

  public static HomeNewViewModel_Factory create(Provider<ThaiRepository> repositoryProvider,
      Provider<ConfigRepository> repositoryConfigProvider) {
    return new HomeNewViewModel_Factory(repositoryProvider, repositoryConfigProvider);
  }

  /**
   * Skips the providers. The argument order must match the HomeNewViewModel constructor.
   */
  public static HomeNewViewModel newInstance(ThaiRepository repository,
      ConfigRepository repositoryConfig) {
    return new HomeNewViewModel(repository, repositoryConfig);
  }
}
