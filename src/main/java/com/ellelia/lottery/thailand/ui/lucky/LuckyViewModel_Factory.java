package com.ellelia.lottery.thailand.ui.lucky;

import com.ellelia.lottery.thailand.data.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LuckyViewModel from a single ConfigRepository provider.
 */
public final class LuckyViewModel_Factory implements Factory<LuckyViewModel> {
  private final Provider<ConfigRepository> repositoryConfigProvider;

  public LuckyViewModel_Factory(Provider<ConfigRepository> repositoryConfigProvider) {
    this.repositoryConfigProvider = repositoryConfigProvider;
  }

  @Override
  public LuckyViewModel get() {
    // Each call queries the provider again and returns a new LuckyViewModel instance.
    return newInstance(repositoryConfigProvider.get());
  }

  public static LuckyViewModel_Factory create(
      Provider<ConfigRepository> repositoryConfigProvider) {
    return new LuckyViewModel_Factory(repositoryConfigProvider);
  }

  /**
   * Bypasses the provider and constructs the ViewModel directly.
   */
  public static LuckyViewModel newInstance(ConfigRepository repositoryConfig) {
    return new LuckyViewModel(repositoryConfig);
  }
}
