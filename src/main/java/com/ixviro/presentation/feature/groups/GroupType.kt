/*
 * Lists the two kinds of group: friends and teams.
 */
package com.ixviro.presentation.feature.groups

enum class GroupType {
    Friends,
    Teams
}
