/*
 * Holds the home screen's dialog flags, win dialog title and two badge flags.
 */
package com.ellelia.lottery.thailand.ui.home

data class HomeNewState(
    var showWinDialog: Boolean = false,
    var showLoseDialog: Boolean = false,
    var winDialogTitle: String = "",
    val showNewDrawBadge: Boolean = false,
    val showNewLuckyBadge: Boolean = false
)
