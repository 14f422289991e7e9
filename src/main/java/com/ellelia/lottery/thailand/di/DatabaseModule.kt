/*
 * Builds the app's Room database once and exposes its DAO for injection.
 */
package com.ellelia.lottery.thailand.di

import android.content.Context
import androidx.room.Room
import com.ellelia.lottery.thailand.data.persistance.DrawsDao
import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun providesLotteryDatabase(@ApplicationContext applicationContext: Context): LotteryDatabase
            = Room.databaseBuilder(applicationContext.applicationContext, LotteryDatabase::class.java, "lotteryscanner.db")
        .fallbackToDestructiveMigration()
        .build()

    @Provides
    fun providesDrawsDao(lotteryDatabase: LotteryDatabase): DrawsDao = lotteryDatabase.drawsDao()

}
