package com.ellelia.lottery.thailand.di;

import android.content.Context;

import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesLotteryDatabaseFactory implements Factory<LotteryDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> applicationContextProvider;

  public DatabaseModule_ProvidesLotteryDatabaseFactory(DatabaseModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LotteryDatabase get() {
    // The context is taken from its provider on each call. Two get() calls ask the module for two
    // databases unless a caching provider wraps this factory.
    return providesLotteryDatabase(module, applicationContextProvider.get());
  }

  public static DatabaseModule_ProvidesLotteryDatabaseFactory create(DatabaseModule module,
      Provider<Context> applicationContextProvider) {
    return new DatabaseModule_ProvidesLotteryDatabaseFactory(module, applicationContextProvider);
  }

  /**
   * A null database from the module throws here through checkNotNullFromProvides.
   */
  public static LotteryDatabase providesLotteryDatabase(DatabaseModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesLotteryDatabase(applicationContext));
  }
}
