package com.ellelia.lottery.thailand.ui.draw;

/**
 * A component implementing this fills in the fragment's injected members.
 */
public interface DrawFragment_GeneratedInjector {
  void injectDrawFragment(DrawFragment drawFragment);
}
