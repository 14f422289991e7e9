/*
 * Creates the screens' view models, passing each one the same TicketsRepository the factory was
 * constructed with.
 */
package com.solrinex.scanner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solrinex.scanner.data.repository.TicketsRepository
import com.solrinex.scanner.ui.screens.draws.DrawsViewModel
import com.solrinex.scanner.ui.screens.newticket.AddTicketViewModel
import com.solrinex.scanner.ui.screens.tickets.TicketsViewModel

/**
 * Помогающая фабрика для ViewModel.
 */
class ViewModelFactory(
    private val ticketsRepository: TicketsRepository
) : ViewModelProvider.Factory {

    /**
     * Tests the requested class against each known view model in order. Because isAssignableFrom
     * also accepts supertypes, a request for plain ViewModel matches the first branch and yields a
     * DrawsViewModel. Any unrelated class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(DrawsViewModel::class.java) -> {
                DrawsViewModel(ticketsRepository)
            }
            modelClass.isAssignableFrom(AddTicketViewModel::class.java) -> {
                AddTicketViewModel(ticketsRepository)
            }
            modelClass.isAssignableFrom(TicketsViewModel::class.java) -> {
                TicketsViewModel(ticketsRepository)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
