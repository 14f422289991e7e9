/*
 * Gives the lucky screen its number as a StateFlow and passes view events on to ConfigRepository.
 * The number is read from the repository once, when the view model is built, on the IO dispatcher.
 */
package com.ellelia.lottery.thailand.ui.lucky

import com.ellelia.lottery.thailand.data.repository.ConfigRepository
import com.ellelia.lottery.thailand.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LuckyViewModel @Inject constructor(
    private val repositoryConfig: ConfigRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(LuckyState())
    val uiState: StateFlow<LuckyState> = _uiState

    init {
        loadLucky()
    }

    private fun loadLucky() {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            try {
                // A null from the repository gives "00", not the state's default "000". If the
                // read throws, the catch drops the error and the default state stays.
                _uiState.value = LuckyState(repositoryConfig.lucky ?: "00")
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Only calls ConfigRepository.viewLucky; uiState does not change here.
     */
    fun viewLucky() {
        repositoryConfig.viewLucky()
    }
}
