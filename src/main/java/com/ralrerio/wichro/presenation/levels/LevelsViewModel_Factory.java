/*
 * Builds LevelsViewModel instances for Dagger from an AppPreferencesRepository obtained through
 * the held provider. get() looks the repository up on each call and hands it to newInstance, which
 * calls the constructor. create simply wraps a provider in a factory.
 */
package com.ralrerio.wichro.presenation.levels;

import com.ralrerio.wichro.data.AppPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LevelsViewModel_Factory implements Factory<LevelsViewModel> {
  private final Provider<AppPreferencesRepository> appPreferencesRepositoryProvider;

  public LevelsViewModel_Factory(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    this.appPreferencesRepositoryProvider = appPreferencesRepositoryProvider;
  }

  @Override
  public LevelsViewModel get() {
    // No instance is kept here, so each call yields a separate LevelsViewModel.
    return newInstance(appPreferencesRepositoryProvider.get());
  }

  public static LevelsViewModel_Factory create(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    return new LevelsViewModel_Factory(appPreferencesRepositoryProvider);
  }

  public static LevelsViewModel newInstance(AppPreferencesRepository appPreferencesRepository) {
    return new LevelsViewModel(appPreferencesRepository);
  }
}
