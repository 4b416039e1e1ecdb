/*
 * Hilt module in the singleton component that builds the preferences repository over a DataStore
 * file named "settings" and passes it into a SettingsViewModel.
 */
package com.ralrerio.wichro.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.ralrerio.wichro.data.AppPreferencesRepository
import com.ralrerio.wichro.presenation.settings.SettingsViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The delegate keeps one DataStore for this file per process, whichever Context it is read from,
 * so repositories built from different contexts share one store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@Module
@InstallIn(SingletonComponent::class)
class DataModule{

    @Provides
    fun provideAppPreferencesRepository(@ApplicationContext context: Context): AppPreferencesRepository {
        return AppPreferencesRepository(context.dataStore)
    }

    @Provides
    fun provideSettingsViewModel(@ApplicationContext context: Context): SettingsViewModel {
        // Calls the provider method directly instead of injecting it, and neither provider is
        // scoped, so each view model gets a new repository over the same DataStore.
        return SettingsViewModel(provideAppPreferencesRepository(context))
    }
}
