package com.ellelia.lottery.thailand.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  /**
   * Puts HomeViewModel into the ViewModel map. The key must equal the KeyModule string exactly.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ellelia.lottery.thailand.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  /**
   * Marks HomeViewModel as injectable. A class rename or move requires updating both strings.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ellelia.lottery.thailand.ui.home.HomeViewModel";
    }
  }
}
