package com.ellelia.lottery.thailand.ui.history;

/**
 * The component implementing this interface fills HistoryFragment's injected fields.
 */
public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
