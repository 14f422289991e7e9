/*
 * Shows prize and title as text and the tickets in a nested five-column grid, with a fresh
 * NumbersAdapter built on every bind.
 */
package com.ellelia.lottery.thailand.ui.draw

import androidx.recyclerview.widget.GridLayoutManager
import com.ellelia.lottery.thailand.databinding.ItemDrawTicketsListBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class RestPrizeViewHolder(private val binding: ItemDrawTicketsListBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: DrawItemModel) {
        binding.prize.text = item.prize
        binding.title.text = item.title

        binding.recycler.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(binding.root.context, 5)
            val adapter = NumbersAdapter()
            adapter.setData(item.tickets)
            // This is set before the adapter is attached, since RecyclerView refuses to change it
            // once observers are registered.
            adapter.setHasStableIds(true)
            this.adapter = adapter
        }
    }
}
