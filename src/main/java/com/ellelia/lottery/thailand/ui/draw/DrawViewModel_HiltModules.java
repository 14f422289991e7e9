package com.ellelia.lottery.thailand.ui.draw;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrawViewModel_HiltModules {
  private DrawViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string KeyModule puts into the set exactly. Both use the view
     * model's fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.ellelia.lottery.thailand.ui.draw.DrawViewModel")
    public abstract ViewModel binds(DrawViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same key string into a set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.ellelia.lottery.thailand.ui.draw.DrawViewModel";
    }
  }
}
