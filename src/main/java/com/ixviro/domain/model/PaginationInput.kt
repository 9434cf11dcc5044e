/*
 * Holds a page number and a page size, and FIRST_PAGE sets the first page number to 1.
 */
package com.ixviro.domain.model

data class PaginationInput(val page : Int, val perPage : Int) {
	companion object {
		const val FIRST_PAGE = 1
	}
}
