/*
 * Creates PreferencesHelperImpl objects for Dagger from a preferences name string and an Android
 * Context. get() resolves the name first, then the context, and passes both through newInstance to
 * the helper's constructor, producing a new helper on each call.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesHelperImpl_Factory implements Factory<PreferencesHelperImpl> {
  /**
   * The name arrives through a provider of plain String, so which string is injected depends on
   * how the String binding is set up.
   */
  private final Provider<String> preferencesNameProvider;

  private final Provider<Context> contextProvider;

  public PreferencesHelperImpl_Factory(Provider<String> preferencesNameProvider,
      Provider<Context> contextProvider) {
    this.preferencesNameProvider = preferencesNameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelperImpl get() {
    return newInstance(preferencesNameProvider.get(), contextProvider.get());
  }

  public static PreferencesHelperImpl_Factory create(Provider<String> preferencesNameProvider,
      Provider<Context> contextProvider) {
    return new PreferencesHelperImpl_Factory(preferencesNameProvider, contextProvider);
  }

  public static PreferencesHelperImpl newInstance(String preferencesName, Context context) {
    return new PreferencesHelperImpl(preferencesName, context);
  }
}
