package com.ellelia.lottery.thailand.ui.language;

/**
 * The component implementing this interface fills LanguageDialogFragment's injected fields.
 */
public interface LanguageDialogFragment_GeneratedInjector {
  void injectLanguageDialogFragment(LanguageDialogFragment languageDialogFragment);
}
