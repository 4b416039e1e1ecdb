/*
 * Registers GameViewModel with Hilt's view model lookup in two parts. KeyModule adds its class
 * name to the key set. BindsModule maps that same name to the GameViewModel binding, exposed as a
 * ViewModel.
 */
package com.ralrerio.wichro.presenation.game;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GameViewModel_HiltModules {
  private GameViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, or the key set and
      // the map disagree.
      return "com.ralrerio.wichro.presenation.game.GameViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralrerio.wichro.presenation.game.GameViewModel")
    public abstract ViewModel binds(GameViewModel vm);
  }
}
