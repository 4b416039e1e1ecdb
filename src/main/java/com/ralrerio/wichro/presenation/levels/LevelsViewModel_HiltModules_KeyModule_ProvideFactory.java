/*
 * Exposes KeyModule's LevelsViewModel key string as a Dagger Factory, with get() delegating to a
 * static provide that rejects a null result.
 */
package com.ralrerio.wichro.presenation.levels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LevelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LevelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves all callers, created lazily when
    // the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide fails here with an exception instead of reaching the key set.
    return Preconditions.checkNotNullFromProvides(LevelsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LevelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LevelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
