/*
 * Loads draws from the repository on the IO dispatcher and publishes them as a HistoryState
 * through a read-only StateFlow. Each loadData call replaces the whole state with either the
 * remaining draws or an error message.
 */
package com.ellelia.lottery.thailand.ui.history

import com.ellelia.lottery.thailand.data.repository.ThaiRepository
import com.ellelia.lottery.thailand.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val repository: ThaiRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(HistoryState())
    val uiState: StateFlow<HistoryState> = _uiState

    fun loadData() {
        mScope.launch(Dispatchers.IO) {
            // For example, draws A, B, C become B, C; a single draw or none gives an empty list.
            val newState = try {
                val data = repository.loadDraws()
                // skip the first draw
                HistoryState(data.filterIndexed { index, _ -> index > 0 })
            } catch (e: Throwable) {
                // Either message may be null, in which case errorMessage stays null while the list
                // is empty.
                HistoryState(errorMessage = e.message ?: e.localizedMessage)
            }
            // Setting a MutableStateFlow value is thread-safe, so the IO coroutine can publish
            // directly; an equal state does not re-emit.
            _uiState.value = newState
        }
    }
}
