/*
 * Drives a home screen state held in one StateFlow, using the draw repository and the config
 * repository. Each public method launches a coroutine on Dispatchers.IO in mScope. Methods that
 * publish state build a fresh HomeNewState instead of copying the old one, so any dialog flag
 * drops back to false whenever badges are refreshed. syncData syncs draws before it marks first
 * launch and reads the badges. search clears the state at once, then reads the badges and the last
 * draw to choose a win or lose dialog. Where a try block catches an exception, the coroutine just
 * ends and the state stays as it was.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeNewViewModel @Inject constructor(
    private val repository: ThaiRepository,
    internal val repositoryConfig: ConfigRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(HomeNewState())
    /**
     * Read-only view of _uiState, so only this class can publish new states.
     */
    val uiState: StateFlow<HomeNewState> = _uiState
    fun syncData() {
        // If syncDraws throws, the coroutine returns before setFirstLaunch, so first launch is not
        // marked and the badges keep their previous values.
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                repository.syncDraws()
            } catch (e: Throwable) {
                return@launch
            }
            try {
                repositoryConfig.setFirstLaunch()
                // Reached only after a successful sync and setFirstLaunch; the fresh state also
                // clears any open dialog flag.
                _uiState.value = HomeNewState(
                    showNewDrawBadge = repositoryConfig.isNewDrawArrived(),
                    showNewLuckyBadge = repositoryConfig.isNewLuckyArrived()
                )
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    fun checkBadgesStatus() {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                _uiState.value = HomeNewState(
                    showNewDrawBadge = repositoryConfig.isNewDrawArrived(),
                    showNewLuckyBadge = repositoryConfig.isNewLuckyArrived()
                )
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    fun checkBadgesStatusDelayed() {
        // Works like checkBadgesStatus but waits 2000 ms first. If the scope is cancelled during
        // the delay, delay throws, which is caught and ends the coroutine without updating the
        // badges.
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                delay(2000)
            } catch (e: Throwable) {
                return@launch
            }
            try {
                _uiState.value = HomeNewState(
                    showNewDrawBadge = repositoryConfig.isNewDrawArrived(),
                    showNewLuckyBadge = repositoryConfig.isNewLuckyArrived(),
                )
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    fun viewLastDraw() {
        // Passes the call on to the config repository and publishes no state.
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                repositoryConfig.viewLastDraw()
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    fun search(ticketNumber: String, drawItemTitlesModel: TitleModel) {
        // This synchronous reset on the caller's thread hides any dialog left from a previous
        // search before the background lookup starts.
        _uiState.value = HomeNewState()
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                val showNewDrawBadge = repositoryConfig.isNewDrawArrived()
                val showNewLuckyBadge = repositoryConfig.isNewLuckyArrived()
                val lastDraw = repository.getLastDraw()
                // With no last draw, every ticket is reported as a loss.
                _uiState.value = if (lastDraw == null) {
                    HomeNewState(
                        showLoseDialog = true,
                        showNewDrawBadge = showNewDrawBadge,
                        showNewLuckyBadge = showNewLuckyBadge
                    )
                } else {
                    val itemData = lastDraw.getListData(drawItemTitlesModel)
                    val value = itemData.searchForWinTickets(ticketNumber)
                    // An empty result from searchForWinTickets selects the lose dialog; any other
                    // value becomes the win dialog's title.
                    if (value.isEmpty()) HomeNewState(
                        showLoseDialog = true,
                        showNewDrawBadge = showNewDrawBadge,
                        showNewLuckyBadge = showNewLuckyBadge
                    ) else {
                        HomeNewState(
                            showWinDialog = true,
                            winDialogTitle = value,
                            showNewDrawBadge = showNewDrawBadge,
                            showNewLuckyBadge = showNewLuckyBadge
                        )
                    }
                }
            } catch (e: Throwable) {
                return@launch
            }
        }

    }

    fun sendDeviceToken(result: String?) {
        // A null token is ignored. This coroutine has no try block, so a failure in updateToken is
        // left to the handler from getErrorHandler.
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            result?.let {
                repositoryConfig.updateToken(it)
            }
        }
    }
}
