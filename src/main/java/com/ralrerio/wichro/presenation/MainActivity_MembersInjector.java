/*
 * Fills MainActivity's settingsViewModel field from a Provider under Dagger's MembersInjector
 * contract. injectMembers takes one value from the provider and passes it to the static
 * injectSettingsViewModel, which writes the field directly. That direct write means the field must
 * stay non-private and visible within this package.
 */
package com.ralrerio.wichro.presenation;

import com.ralrerio.wichro.presenation.settings.SettingsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SettingsViewModel> settingsViewModelProvider;

  public MainActivity_MembersInjector(Provider<SettingsViewModel> settingsViewModelProvider) {
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SettingsViewModel> settingsViewModelProvider) {
    return new MainActivity_MembersInjector(settingsViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs on every injection, so whether activities share one view model depends on how the
    // provider's binding is scoped.
    injectSettingsViewModel(instance, settingsViewModelProvider.get());
  }

  public static void injectSettingsViewModel(MainActivity instance,
      SettingsViewModel settingsViewModel) {
    // Overwrites any value the field already holds; a null argument is stored as is.
    instance.settingsViewModel = settingsViewModel;
  }
}
