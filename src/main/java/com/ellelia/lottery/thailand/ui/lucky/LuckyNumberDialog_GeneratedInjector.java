package com.ellelia.lottery.thailand.ui.lucky;

/**
 * The component implementing this interface fills LuckyNumberDialog's injected fields.
 */
public interface LuckyNumberDialog_GeneratedInjector {
  void injectLuckyNumberDialog(LuckyNumberDialog luckyNumberDialog);
}
