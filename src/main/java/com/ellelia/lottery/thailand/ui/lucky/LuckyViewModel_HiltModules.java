package com.ellelia.lottery.thailand.ui.lucky;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LuckyViewModel_HiltModules {
  private LuckyViewModel_HiltModules() {
  }

  /**
   * Puts LuckyViewModel into the ViewModel map. The key must match the KeyModule string exactly.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ellelia.lottery.thailand.ui.lucky.LuckyViewModel")
    public abstract ViewModel binds(LuckyViewModel vm);
  }

  /**
   * Marks LuckyViewModel as injectable. Renaming or moving the class means updating both strings.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ellelia.lottery.thailand.ui.lucky.LuckyViewModel";
    }
  }
}
