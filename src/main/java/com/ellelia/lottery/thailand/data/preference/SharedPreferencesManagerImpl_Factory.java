package com.ellelia.lottery.thailand.data.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesManagerImpl_Factory implements Factory<SharedPreferencesManagerImpl> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesManagerImpl_Factory(contextProvider);
  }

  public static SharedPreferencesManagerImpl newInstance(Context context) {
    return new SharedPreferencesManagerImpl(context);
  }
}
