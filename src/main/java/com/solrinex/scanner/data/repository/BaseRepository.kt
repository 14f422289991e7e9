/*
 * Empty open base class that TicketsRepository extends.
 */
package com.solrinex.scanner.data.repository

open class BaseRepository
