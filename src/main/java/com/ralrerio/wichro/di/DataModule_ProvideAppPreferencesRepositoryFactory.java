/*
 * Supplies AppPreferencesRepository instances to the dependency graph by passing a Context, taken
 * from the injected provider on each get call, to DataModule.provideAppPreferencesRepository.
 */
package com.ralrerio.wichro.di;

import android.content.Context;

import com.ralrerio.wichro.data.AppPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppPreferencesRepositoryFactory implements Factory<AppPreferencesRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppPreferencesRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferencesRepository get() {
    // Each call asks contextProvider again and calls the module again; this factory keeps no
    // repository of its own between calls.
    return provideAppPreferencesRepository(module, contextProvider.get());
  }

  public static DataModule_ProvideAppPreferencesRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppPreferencesRepositoryFactory(module, contextProvider);
  }

  public static AppPreferencesRepository provideAppPreferencesRepository(DataModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module returns null, so anything injected with this
    // repository never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferencesRepository(context));
  }
}
