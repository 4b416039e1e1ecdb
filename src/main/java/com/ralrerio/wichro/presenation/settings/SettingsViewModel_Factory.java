/*
 * Produces SettingsViewModel instances for Dagger, each built around an AppPreferencesRepository
 * taken from the held provider. This is the same view model type that MainActivity_MembersInjector
 * places into MainActivity. create makes a factory from a provider. newInstance skips the provider
 * and constructs from a given repository.
 */
package com.ralrerio.wichro.presenation.settings;

import com.ralrerio.wichro.data.AppPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppPreferencesRepository> appPreferencesRepositoryProvider;

  public SettingsViewModel_Factory(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    this.appPreferencesRepositoryProvider = appPreferencesRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The repository is resolved on each call, and each call constructs a new SettingsViewModel.
    return newInstance(appPreferencesRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    return new SettingsViewModel_Factory(appPreferencesRepositoryProvider);
  }

  public static SettingsViewModel newInstance(AppPreferencesRepository appPreferencesRepository) {
    return new SettingsViewModel(appPreferencesRepository);
  }
}
