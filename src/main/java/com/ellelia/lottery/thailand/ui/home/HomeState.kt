/*
 * Defines the home screen states; win and lose results compare by identity, not by value.
 */
package com.ellelia.lottery.thailand.ui.home

sealed class HomeState {
    object OnUIInitialised : HomeState()
    data class OnShowNewBadge(val showNewDrawBadge: Boolean, val showNewLuckyBadge: Boolean) : HomeState()
    class OnGotWinTicket(val title: String) : HomeState()
    class OnGotLoseTicket : HomeState()
}
