/*
 * Shows one first-three-digit prize item: the prize and title go into their text views, and the
 * tickets are listed one per line.
 */
package com.ellelia.lottery.thailand.ui.draw

import com.ellelia.lottery.thailand.databinding.ItemDrawFirstThreeBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class First3DigViewHolder(private val binding: ItemDrawFirstThreeBinding) :
    BaseViewHolder(binding.root) {

    override fun bind(item: DrawItemModel) {
        binding.prize.text = item.prize
        binding.title.text = item.title
        // Tickets ["123", "456"] show as two lines; an empty list leaves the view blank.
        binding.number.text = item.tickets.joinToString(separator = "\n")
    }
}
