package com.ellelia.lottery.thailand.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeNewViewModel_HiltModules {
  private HomeNewViewModel_HiltModules() {
  }

  /**
   * Puts HomeNewViewModel into the ViewModel map. This key must equal the KeyModule string below.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ellelia.lottery.thailand.ui.home.HomeNewViewModel")
    public abstract ViewModel binds(HomeNewViewModel vm);
  }

  /**
   * Marks HomeNewViewModel as injectable. Its string must stay the class's fully qualified name.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ellelia.lottery.thailand.ui.home.HomeNewViewModel";
    }
  }
}
