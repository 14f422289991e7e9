/*
 * Contract for persistence models that map themselves to a UI type T.
 */
package com.ellelia.lottery.thailand.data.persistance.model

interface UIModel<T> {
    fun toUIModel(): T
}
