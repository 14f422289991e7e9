package com.ellelia.lottery.thailand.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class CoroutineModule {
    /**
     * Every injected CoroutineDispatcher is IO, meant for blocking work.
     */
    @Provides
    fun providesCoroutineDispatcher(): CoroutineDispatcher
            = Dispatchers.IO
}
