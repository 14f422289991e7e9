/*
 * Abstract holder for draw list rows: each subclass puts one DrawItemModel into its own views
 * through bind.
 */
package com.ellelia.lottery.thailand.ui.draw

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: DrawItemModel)
}
