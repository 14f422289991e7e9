/*
 * Loads, deletes and counts tickets through the repository on the IO dispatcher, then switches to
 * the main dispatcher to publish each result as a TicketsState on one shared event, with
 * getErrorHandler handling failures.
 */
package com.solrinex.scanner.ui.screens.tickets

import com.solrinex.scanner.data.repository.TicketsRepository
import com.solrinex.scanner.extentions.isTicketWon
import com.solrinex.scanner.ui.base.BaseViewModel
import com.solrinex.scanner.ui.custom.SingleLiveEvent
import com.solrinex.scanner.ui.models.UITicket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketsViewModel(private val ticketsRepository: TicketsRepository) : BaseViewModel() {

    val state: SingleLiveEvent<TicketsState> = SingleLiveEvent()

    fun loadData(ticketData: Long) {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            val tickets = ticketsRepository.loadTickets(ticketData)
            withContext(Dispatchers.Main) {
                // Sorting on the negated win flag puts won tickets (false) before the rest (true),
                // and the stable sort keeps the repository's order inside each group.
                state.postValue(TicketsState.OnLoadCompleted(tickets.sortedBy { !it.isTicketWon() }))
            }
        }
    }

    fun deleteTicket(ticket: UITicket) {
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            ticketsRepository.deleteTicket(ticket)
            withContext(Dispatchers.Main) {
                state.postValue(TicketsState.OnTicketDeleted(ticket))
            }
        }
    }
    fun checkInterstitial(){
        mScope.launch(Dispatchers.IO + getErrorHandler()) {
            // A null count gives false, and zero is excluded; a count of 5 or 10 gives true, while
            // 7 gives false.
            val showInterstitial = ticketsRepository.getTicketCount()?.let {  it%NUMBER_OF_TICKETS_TO_SHOW_ADS==0 && it!=0}?:false
            withContext(Dispatchers.Main) {
                state.postValue(TicketsState.ShowInterstitial(showInterstitial))
            }
        }
    }
}

const val NUMBER_OF_TICKETS_TO_SHOW_ADS =5
