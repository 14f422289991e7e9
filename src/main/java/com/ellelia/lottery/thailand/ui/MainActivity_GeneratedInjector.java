package com.ellelia.lottery.thailand.ui;

/**
 * A component implementing this fills in the activity's injected members.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
