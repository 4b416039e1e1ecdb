/*
 * Builds GameViewModel instances for Dagger by taking an AppPreferencesRepository from the held
 * provider and passing it to the constructor. create wraps a provider in a new factory. get()
 * resolves the repository afresh on each call. newInstance builds directly from an already
 * resolved repository.
 */
package com.ralrerio.wichro.presenation.game;

import com.ralrerio.wichro.data.AppPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<AppPreferencesRepository> appPreferencesRepositoryProvider;

  public GameViewModel_Factory(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    this.appPreferencesRepositoryProvider = appPreferencesRepositoryProvider;
  }

  @Override
  public GameViewModel get() {
    // Each call constructs a new GameViewModel, so any caching must come from the caller.
    return newInstance(appPreferencesRepositoryProvider.get());
  }

  public static GameViewModel_Factory create(
      Provider<AppPreferencesRepository> appPreferencesRepositoryProvider) {
    return new GameViewModel_Factory(appPreferencesRepositoryProvider);
  }

  public static GameViewModel newInstance(AppPreferencesRepository appPreferencesRepository) {
    return new GameViewModel(appPreferencesRepository);
  }
}
