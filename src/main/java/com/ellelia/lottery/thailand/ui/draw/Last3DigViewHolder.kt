/*
 * Shows one DrawItemModel in its row, copying prize and title and joining the tickets with
 * newlines, so ["123", "456"] reads as two lines.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.databinding.ItemDrawLastThreeBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class Last3DigViewHolder(private val binding: ItemDrawLastThreeBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(item: DrawItemModel) {
        binding.prize.text = item.prize
        binding.title.text = item.title
        binding.number.text = item.tickets.joinToString("\n")
    }
}
