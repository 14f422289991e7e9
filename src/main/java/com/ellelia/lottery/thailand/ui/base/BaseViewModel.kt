package com.ellelia.lottery.thailand.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the view models: their coroutines run in mScope, which ends when the view model is
 * cleared, and a failure caught by getErrorHandler() reaches the screen through error.
 */
abstract class BaseViewModel : ViewModel() {

    protected val mScope: CoroutineScope
        get() = viewModelScope

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    protected fun getErrorHandler() = CoroutineExceptionHandler { _, throwable ->
        _error.postValue(throwable)
    }
}
