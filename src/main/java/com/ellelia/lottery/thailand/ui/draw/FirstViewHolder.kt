/*
 * Fills one draw row from a DrawItemModel: prize and title are copied as they are, and the tickets
 * are shown one per line.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.databinding.ItemDrawFirstBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class FirstViewHolder(private val binding: ItemDrawFirstBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: DrawItemModel) {
        binding.prize.text = item.prize
        binding.title.text = item.title
        binding.number.text = item.tickets.joinToString("\n")
    }
}
