package com.ellelia.lottery.thailand.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so no null key enters the set.
    return Preconditions.checkNotNullFromProvides(HomeNewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates one shared instance on the first create(). Class initialization makes this
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final HomeNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
