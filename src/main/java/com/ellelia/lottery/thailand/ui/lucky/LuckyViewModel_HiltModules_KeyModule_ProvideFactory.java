package com.ellelia.lottery.thailand.ui.lucky;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LuckyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LuckyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so no null key reaches the set.
    return Preconditions.checkNotNullFromProvides(LuckyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates one shared instance on the first create(). Class initialization keeps this
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final LuckyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LuckyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
