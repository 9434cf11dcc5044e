/*
 * Returns the journal repository's getJournalOrCreate result for the date set at construction.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.Journal
import java.util.Date

internal class FetchJournal(val impl: ActivityRepositoryImpl, val date: Date) {
    suspend operator fun invoke(): Journal {
        return impl.journalRepository.getJournalOrCreate(date)
    }
}
