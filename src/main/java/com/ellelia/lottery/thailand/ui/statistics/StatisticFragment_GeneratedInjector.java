package com.ellelia.lottery.thailand.ui.statistics;

/**
 * The component implementing this interface fills StatisticFragment's injected fields.
 */
public interface StatisticFragment_GeneratedInjector {
  void injectStatisticFragment(StatisticFragment statisticFragment);
}
