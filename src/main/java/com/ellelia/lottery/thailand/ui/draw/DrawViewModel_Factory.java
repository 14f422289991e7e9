package com.ellelia.lottery.thailand.ui.draw;

import com.ellelia.lottery.thailand.data.repository.ThaiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawViewModel_Factory implements Factory<DrawViewModel> {
  private final Provider<ThaiRepository> repositoryProvider;

  public DrawViewModel_Factory(Provider<ThaiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrawViewModel get() {
    // Resolves the repository per call, so every get() builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static DrawViewModel_Factory create(Provider<ThaiRepository> repositoryProvider) {
    return new DrawViewModel_Factory(repositoryProvider);
  }

  /**
   * Skips providers entirely and lets callers build the view model with a repository they already
   * hold.
   */
  public static DrawViewModel newInstance(ThaiRepository repository) {
    return new DrawViewModel(repository);
  }
}
