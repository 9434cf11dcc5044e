/*
 * Fetches a journal either by id or by date through getJournalOrCreate.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.Journal
import java.util.Date

interface JournalRepository {
    suspend fun getJournalById(id: Long) : Journal
    suspend fun getJournalOrCreate(date: Date) : Journal
}
