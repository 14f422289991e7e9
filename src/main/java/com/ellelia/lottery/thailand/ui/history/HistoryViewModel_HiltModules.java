package com.ellelia.lottery.thailand.ui.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  /**
   * Puts HistoryViewModel into the ViewModel map. The key must match the KeyModule string
   * character for character.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ellelia.lottery.thailand.ui.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  /**
   * Marks HistoryViewModel as injectable. Renaming or moving the class means updating both
   * strings.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ellelia.lottery.thailand.ui.history.HistoryViewModel";
    }
  }
}
