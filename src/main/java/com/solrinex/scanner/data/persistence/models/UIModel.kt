/*
 * Contract for persistence rows that can produce their screen-model counterpart of type T.
 */
package com.solrinex.scanner.data.persistence.models

interface UIModel<T> {
    fun toUIModel(): T
}
