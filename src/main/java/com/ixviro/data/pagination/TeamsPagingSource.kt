/*
 * Feeds the teams list to Paging 3, one PaginationInput key per load. Each load fetches one page
 * of all teams. The first page also fetches the user's teams and puts that section in front.
 * Paging stops once a page comes back shorter than perPage.
 */
package com.ixviro.data.pagination

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixviro.R
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.presentation.feature.groups.GroupsItem
import com.ixviro.presentation.feature.groups.toGroupsItem
import java.util.concurrent.CancellationException

/**
 * The teams tab: the first page starts with the user's own teams under their title (or the empty
 * row when there are none), then the title of all teams; every page carries one page of all teams.
 */
class TeamsPagingSource(
    private val teamsRepository: TeamsRepository,
    private val context: Context,
    private val perPage: Int
) : PagingSource<PaginationInput, GroupsItem>() {

    /**
     * A null refresh key makes a refresh start over at the first page, so the headers and the
     * user's teams are built again.
     */
    override fun getRefreshKey(state: PagingState<PaginationInput, GroupsItem>): PaginationInput? = null

    override suspend fun load(params: LoadParams<PaginationInput>): LoadResult<PaginationInput, GroupsItem> {
        try {
            // The initial load has no key, so it begins at FIRST_PAGE with perPage items.
            val page = params.key ?: PaginationInput(PaginationInput.FIRST_PAGE, perPage)
            // If either repository call throws, the load ends as LoadResult.Error below.
            val allTeams = teamsRepository.getAllTeams(page)
            val results = mutableListOf<GroupsItem>()
            if (page.page == PaginationInput.FIRST_PAGE) {
                val myTeams = teamsRepository.getMyTeams()
                results.add(GroupsItem.Title(context.getString(R.string.my_teams)))
                if (myTeams.isEmpty()) {
                    results.add(GroupsItem.StaticMyTeamsEmpty)
                } else {
                    results.addAll(myTeams.map { it.toGroupsItem() })
                }
                results.add(GroupsItem.Title(context.getString(R.string.all_teams)))
            }
            results.addAll(allTeams.map { it.toGroupsItem() })
            // With perPage 20, a full page of 20 leads to page + 1, while 13 items gives null and
            // ends paging. An exactly full last page costs one more load that returns nothing.
            val nextKey = if (allTeams.size < perPage) null else page.copy(page = page.page + 1)
            // prevKey is null, so pages are only ever appended forward.
            return LoadResult.Page(results, null, nextKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
