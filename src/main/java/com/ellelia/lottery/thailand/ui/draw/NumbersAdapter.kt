/*
 * Shows ticket strings in a RecyclerView, one per cell. setData swaps the contents and dispatches
 * only the inserts, removals and moves that DiffUtil finds, and ids come from each string's hash
 * for stable-id use.
 */
package com.ellelia.lottery.thailand.ui.draw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ellelia.lottery.thailand.databinding.ItemDrawTicketBinding

class NumbersAdapter : RecyclerView.Adapter<NumbersAdapter.NumberViewHolder>() {

    private val numberList = ArrayList<String>()

    class NumberViewHolder(private val binding: ItemDrawTicketBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.tvItemTicket.text = item
        }
    }

    /**
     * Treats two entries as the same item, and as having the same contents, only when the strings
     * are equal, so a changed number counts as one removal plus one insertion.
     */
    class ItemDiffCallback(
        private val oldList: List<String>,
        private val newList: List<String>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val binding = ItemDrawTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.bind(numberList[position])
    }

    override fun getItemCount(): Int {
        return numberList.size
    }

    /**
     * The id is derived from the string itself, so a number keeps its id when it moves to another
     * position.
     */
    override fun getItemId(position: Int): Long {
        return numberList[position].hashCode().toLong()
    }

    fun setData(items: List<String>) {
        // The diff must run before the list is replaced, because the callback holds numberList
        // itself rather than a copy; clearing first would make it compare the new items with
        // themselves.
        val diffResult = DiffUtil.calculateDiff(
            ItemDiffCallback(numberList, items)
        )

        numberList.clear()
        numberList.addAll(items)

        diffResult.dispatchUpdatesTo(this)
    }
}
