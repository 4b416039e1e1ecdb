/*
 * Supplies SettingsViewModel instances to the dependency graph by calling
 * DataModule.provideSettingsViewModel with a Context pulled from the injected provider.
 */
package com.ralrerio.wichro.di;

import android.content.Context;

import com.ralrerio.wichro.presenation.settings.SettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideSettingsViewModelFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The context is looked up at call time rather than in the constructor, so the factory can be
    // created before any Context is available.
    return provideSettingsViewModel(module, contextProvider.get());
  }

  public static DataModule_ProvideSettingsViewModelFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSettingsViewModelFactory(module, contextProvider);
  }

  public static SettingsViewModel provideSettingsViewModel(DataModule instance, Context context) {
    // A null return from the module fails here with an exception rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsViewModel(context));
  }
}
