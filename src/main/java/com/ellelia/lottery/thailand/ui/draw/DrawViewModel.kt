/*
 * Loads a draw's prize items and publishes them, together with search result flags, as a StateFlow
 * of DrawState. loadData turns either the given draw or the repository's last draw into items,
 * keeps them and emits them; search then looks for a ticket in those kept items. Every emission is
 * a fresh DrawState, so any field left unset falls back to its default. search depends on an
 * earlier successful loadData; before that, every search reports a loss.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.data.extentions.message
import com.ellelia.lottery.thailand.data.repository.ThaiRepository
import com.ellelia.lottery.thailand.ui.base.BaseViewModel
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel
import com.ellelia.lottery.thailand.ui.draw.models.searchForWinTickets
import com.ellelia.lottery.thailand.ui.models.UIDraw
import com.ellelia.lottery.thailand.ui.models.getListData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class DrawViewModel @Inject constructor(
    private val repository: ThaiRepository
) : BaseViewModel() {

    /**
     * Kept between calls so search can reuse the last loaded items; it stays null until loadData
     * stores a result.
     */
    private var drawItems: List<DrawItemModel>? = null
    private val _uiState = MutableStateFlow(DrawState())
    val uiState: StateFlow<DrawState> = _uiState

    fun loadData(
        draw: UIDraw? = null,
        titleModel: TitleModel,
    ) {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            // A failure while loading becomes the screen's error message
            runCatching {
                // A passed draw is used as given and skips the repository.
                if (draw != null) {
                    drawItems = draw.getListData(titleModel)
                    _uiState.value = DrawState(
                        draws = drawItems ?: emptyList(),
                        date = draw.date,
                        dataParsingCompleted = true,
                    )
                } else {
                    val lastDraw = repository.getLastDraw()
                    if (lastDraw != null) {
                        drawItems = lastDraw.getListData(titleModel)
                        _uiState.value = DrawState(
                            draws = drawItems ?: emptyList(),
                            date = lastDraw.date,
                            dataParsingCompleted = true,
                        )
                    } else {
                        // The repository had no draw, so only the error is set and
                        // dataParsingCompleted stays false.
                        _uiState.value = DrawState(errorMessage = "No Draws found")
                    }
                }
            }.onFailure { _uiState.value = DrawState(errorMessage = it.message()) }
        }
    }

    fun search(ticketNumber: String) {
        // Reset first: observers see the default state, with the win and loss flags cleared, until
        // the search result arrives.
        _uiState.value = DrawState()
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            val win = drawItems?.searchForWinTickets(ticketNumber)
            _uiState.value = when {
                // Having no loaded items and getting an empty search result are both reported as a
                // loss.
                win == null -> DrawState(shouldShowLoose = true)
                win.isEmpty() -> DrawState(shouldShowLoose = true)
                else -> DrawState(shouldShowWin = true, winTicketMessage = win)
            }
        }
    }
}
