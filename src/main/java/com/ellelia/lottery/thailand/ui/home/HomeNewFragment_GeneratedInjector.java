package com.ellelia.lottery.thailand.ui.home;

/**
 * The component implementing this interface fills HomeNewFragment's injected fields.
 */
public interface HomeNewFragment_GeneratedInjector {
  void injectHomeNewFragment(HomeNewFragment homeNewFragment);
}
