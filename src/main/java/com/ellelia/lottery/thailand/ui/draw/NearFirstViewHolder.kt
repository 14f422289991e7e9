/*
 * Fills a row from a DrawItemModel; an empty ticket list leaves the number view blank, otherwise
 * each ticket gets its own line.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.databinding.ItemDrawNearFirstBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class NearFirstViewHolder(private val binding: ItemDrawNearFirstBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: DrawItemModel) {
        binding.prize.text = item.prize
        binding.title.text = item.title
        binding.number.text = item.tickets.joinToString("\n")
    }
}
