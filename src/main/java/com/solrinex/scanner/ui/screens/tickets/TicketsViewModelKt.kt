@file:JvmName("TicketsViewModelKt")

package com.solrinex.scanner.ui.screens.tickets

/**
 * Ticket count step: every fifth stored ticket makes checkInterstitial report true.
 */
const val NUMBER_OF_TICKETS_TO_SHOW_ADS =5
