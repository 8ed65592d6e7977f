package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RentalHistoryRepositoryImpl @Inject constructor(
    private val gateway: RestGateway,
    private val gatewayNew: GatewayNew,
    private val appRoomDatabase: AppRoomDatabase,
) : RentalHistoryRepository
