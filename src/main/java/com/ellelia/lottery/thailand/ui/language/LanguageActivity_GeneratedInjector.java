package com.ellelia.lottery.thailand.ui.language;

/**
 * The component implementing this interface fills LanguageActivity's injected fields.
 */
public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
