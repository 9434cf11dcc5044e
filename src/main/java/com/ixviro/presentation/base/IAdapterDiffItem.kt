/*
 * A contract for list items that gives an id and a hash for diffing.
 */
package com.ixviro.presentation.base

interface IAdapterDiffItem {
    val itemId: String
    val itemHash: Int
}
