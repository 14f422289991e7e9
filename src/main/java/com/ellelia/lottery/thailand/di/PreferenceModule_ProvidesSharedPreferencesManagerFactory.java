package com.ellelia.lottery.thailand.di;

import android.content.Context;

import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidesSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final PreferenceModule module;

  private final Provider<Context> appContextProvider;

  public PreferenceModule_ProvidesSharedPreferencesManagerFactory(PreferenceModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // The context is resolved per call and nothing is cached here, so repeated get() calls reach
    // the module each time.
    return providesSharedPreferencesManager(module, appContextProvider.get());
  }

  public static PreferenceModule_ProvidesSharedPreferencesManagerFactory create(
      PreferenceModule module, Provider<Context> appContextProvider) {
    return new PreferenceModule_ProvidesSharedPreferencesManagerFactory(module, appContextProvider);
  }

  /**
   * A null manager from the module throws here instead of being handed to dependents.
   */
  public static SharedPreferencesManager providesSharedPreferencesManager(PreferenceModule instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesManager(appContext));
  }
}
