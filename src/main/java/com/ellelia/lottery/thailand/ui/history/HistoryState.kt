/*
 * Holds the history list and an optional error; defaults to no draws.
 */
package com.ellelia.lottery.thailand.ui.history

import com.ellelia.lottery.thailand.ui.models.UIDraw

data class HistoryState(
    val draws: List<UIDraw> = emptyList(),
    val errorMessage: String? = null
)
