package com.ellelia.lottery.thailand.ui.home;

/**
 * The component implementing this interface fills HomeFragment's injected fields.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
