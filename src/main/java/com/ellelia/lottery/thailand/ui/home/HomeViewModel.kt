/*
 * Runs repository work on the IO dispatcher inside mScope and publishes each outcome as a
 * HomeState through one StateFlow that the screen collects. Sync and badge checks feed the same
 * flow as ticket searches, so whichever call finishes last decides what collectors see.
 */
package com.ellelia.lottery.thailand.ui.home

import com.ellelia.lottery.thailand.data.repository.ConfigRepository
import com.ellelia.lottery.thailand.data.repository.ThaiRepository
import com.ellelia.lottery.thailand.ui.base.BaseViewModel
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel
import com.ellelia.lottery.thailand.ui.draw.models.searchForWinTickets
import com.ellelia.lottery.thailand.ui.models.getListData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: ThaiRepository,
    val repositoryConfig: ConfigRepository
) : BaseViewModel() {

    /**
     * StateFlow skips a value equal to the current one, so a repeated OnUIInitialised reaches
     * collectors only once. Each search result is a new instance, so every search is shown.
     */
    private val _uiState = MutableStateFlow<HomeState>(HomeState.OnUIInitialised)
    val uiState: StateFlow<HomeState> = _uiState

    fun syncData() {
        // State is set only after both the draw sync and the first-launch write complete; an
        // exception in either ends the coroutine before anything is emitted.
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            repository.syncDraws()
            repositoryConfig.setFirstLaunch()
            _uiState.value = HomeState.OnUIInitialised
        }
    }

    fun checkBadgesStatus() {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            val newDraw = repositoryConfig.isNewDrawArrived()
            val newLucky = repositoryConfig.isNewLuckyArrived()
            // OnShowNewBadge is a data class, so the same pair of flags as the current value is
            // not emitted again.
            _uiState.value = HomeState.OnShowNewBadge(newDraw, newLucky)
        }
    }

    fun viewLastDraw() {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            // No state is emitted for this call.
            repositoryConfig.viewLastDraw()
        }
    }

    fun search(ticketNumber: String, drawItemTitlesModel: TitleModel) {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            // An empty title means the ticket matched no prize in the last draw
            _uiState.value = repository.getLastDraw()?.let {
                val listData = it.getListData(drawItemTitlesModel)
                val title = listData.searchForWinTickets(ticketNumber)
                if (title.isEmpty()) {
                    HomeState.OnGotLoseTicket()
                } else {
                    HomeState.OnGotWinTicket(title)
                }
            } ?: HomeState.OnGotLoseTicket()
        }
    }

    fun sendDeviceToken(result: String?) {
        // A null token is ignored without calling the repository.
        mScope.launch(Dispatchers.IO + getErrorHandler()) { result?.let { repositoryConfig.updateToken(it) } }
    }

}
