/*
 * Provides the two repositories from the service, DAO and preference manager that the other
 * modules supply.
 */
package com.ellelia.lottery.thailand.di

import com.ellelia.lottery.thailand.data.network.ThaiService
import com.ellelia.lottery.thailand.data.persistance.DrawsDao
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.data.repository.ConfigRepository
import com.ellelia.lottery.thailand.data.repository.ThaiRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * Unscoped, so each injection gets a new repository, though every one wraps the single
     * database's DAO.
     */
    @Provides
    fun providesThaiRepository(networkService: ThaiService,  drawsDao: DrawsDao, preference: SharedPreferencesManager): ThaiRepository {
        return ThaiRepository(networkService, drawsDao, preference)
    }

    /**
     * ConfigRepository shares the service and preferences but gets no DAO.
     */
    @Provides
    fun providesConfigRepository(networkService: ThaiService,  preference: SharedPreferencesManager): ConfigRepository {
        return ConfigRepository(networkService, preference)
    }
}
