package com.ellelia.lottery.thailand.di;

import com.ellelia.lottery.thailand.data.persistance.DrawsDao;
import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDrawsDaoFactory implements Factory<DrawsDao> {
  private final DatabaseModule module;

  private final Provider<LotteryDatabase> lotteryDatabaseProvider;

  public DatabaseModule_ProvidesDrawsDaoFactory(DatabaseModule module,
      Provider<LotteryDatabase> lotteryDatabaseProvider) {
    this.module = module;
    this.lotteryDatabaseProvider = lotteryDatabaseProvider;
  }

  @Override
  public DrawsDao get() {
    // The database provider is resolved on every get(). This factory caches nothing, so any
    // sharing of the database or DAO depends on how the passed providers are scoped.
    return providesDrawsDao(module, lotteryDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesDrawsDaoFactory create(DatabaseModule module,
      Provider<LotteryDatabase> lotteryDatabaseProvider) {
    return new DatabaseModule_ProvidesDrawsDaoFactory(module, lotteryDatabaseProvider);
  }

  /**
   * A null DAO from the module throws here instead of reaching callers.
   */
  public static DrawsDao providesDrawsDao(DatabaseModule instance,
      LotteryDatabase lotteryDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesDrawsDao(lotteryDatabase));
  }
}
