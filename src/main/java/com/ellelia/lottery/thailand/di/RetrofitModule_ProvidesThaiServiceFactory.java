package com.ellelia.lottery.thailand.di;

import com.ellelia.lottery.thailand.data.network.ThaiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesThaiServiceFactory implements Factory<ThaiService> {
  private final RetrofitModule module;

  public RetrofitModule_ProvidesThaiServiceFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public ThaiService get() {
    return providesThaiService(module);
  }

  public static RetrofitModule_ProvidesThaiServiceFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvidesThaiServiceFactory(module);
  }

  /**
   * The module method takes no arguments. A null service throws here instead of failing at the
   * first request.
   */
  public static ThaiService providesThaiService(RetrofitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesThaiService());
  }
}
