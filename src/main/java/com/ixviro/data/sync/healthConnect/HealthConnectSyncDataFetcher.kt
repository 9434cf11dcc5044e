package com.ixviro.data.sync.healthConnect

import com.ixviro.data.sync.SyncDataFetcher

class HealthConnectSyncDataFetcher : SyncDataFetcher {
    override suspend fun getData(): SyncDataFetcher.Result {
        TODO()
    }
}
