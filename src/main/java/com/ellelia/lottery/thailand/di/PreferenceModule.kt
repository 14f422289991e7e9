/*
 * Binds the SharedPreferencesManager interface to SharedPreferencesManagerImpl, built on the
 * application context.
 */
package com.ellelia.lottery.thailand.di

import android.content.Context
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class PreferenceModule {
    @Provides
    fun providesSharedPreferencesManager(@ApplicationContext appContext: Context): SharedPreferencesManager =
            SharedPreferencesManagerImpl(appContext)
}
