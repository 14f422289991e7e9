/*
 * Supplies Dispatchers.IO as the unqualified CoroutineDispatcher binding, so any injected
 * dispatcher runs work on the IO thread pool.
 */
package com.ellelia.lottery.thailand.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class CoroutineModule {
    @Provides
    fun providesCoroutineDispatcher(): CoroutineDispatcher
            = Dispatchers.IO
}
