package com.ellelia.lottery.thailand.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineModule_ProvidesCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineModule module;

  public CoroutineModule_ProvidesCoroutineDispatcherFactory(CoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesCoroutineDispatcher(module);
  }

  public static CoroutineModule_ProvidesCoroutineDispatcherFactory create(CoroutineModule module) {
    return new CoroutineModule_ProvidesCoroutineDispatcherFactory(module);
  }

  /**
   * Rejects a null from the module method through checkNotNullFromProvides, so a missing
   * dispatcher fails here instead of at first use.
   */
  public static CoroutineDispatcher providesCoroutineDispatcher(CoroutineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineDispatcher());
  }
}
