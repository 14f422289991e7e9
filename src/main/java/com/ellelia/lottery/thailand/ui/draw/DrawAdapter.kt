package com.ellelia.lottery.thailand.ui.draw

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ellelia.lottery.thailand.databinding.ItemDrawFirstBinding
import com.ellelia.lottery.thailand.databinding.ItemDrawFirstThreeBinding
import com.ellelia.lottery.thailand.databinding.ItemDrawLastThreeBinding
import com.ellelia.lottery.thailand.databinding.ItemDrawLastTwoBinding
import com.ellelia.lottery.thailand.databinding.ItemDrawNearFirstBinding
import com.ellelia.lottery.thailand.databinding.ItemDrawTicketsListBinding
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel

class DrawAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    private var mListOfItems = ArrayList<DrawItemModel>()

    class ItemDiffCallback(
        private val oldList: List<DrawItemModel>,
        private val newList: List<DrawItemModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Rows are matched by title, so two items with the same title are treated as one row.
            return oldList[oldPosition].title == newList[newPosition].title
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val old = this.oldList[oldPosition]
            val new = this.newList[newPosition]
            // Only the first three components take part in the comparison
            return old.component1() == new.component1() &&
                old.component2() == new.component2() &&
                old.component3() == new.component3()
        }
    }

    fun setData(items: List<DrawItemModel>) {
        // The diff must be computed before the clear below, because the callback holds this same
        // list as its old list.
        val result = DiffUtil.calculateDiff(ItemDiffCallback(mListOfItems, items))
        mListOfItems.clear()
        mListOfItems.addAll(items)
        // Updates are dispatched only after the backing list holds the new items, so counts
        // reported to RecyclerView match.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        lateinit var holder: BaseViewHolder
        // The item's type picks the layout: 1 to 5 map to specific layouts, and any other value
        // gets the ticket list layout.
        when (viewType) {
            1 -> {
                val binding = ItemDrawFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = FirstViewHolder(binding)
            }
            2 -> {
                val binding = ItemDrawNearFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = NearFirstViewHolder(binding)
            }
            3 -> {
                val binding = ItemDrawFirstThreeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = First3DigViewHolder(binding)
            }
            4 -> {
                val binding = ItemDrawLastThreeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = Last3DigViewHolder(binding)
            }
            5 -> {
                val binding = ItemDrawLastTwoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = Last2DigViewHolder(binding)
            }
            else -> {
                val binding = ItemDrawTicketsListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = RestPrizeViewHolder(binding)
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return mListOfItems.size
    }

    /**
     * The value returned here is the viewType received by onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mListOfItems[position].type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = with(holder) {
        val item = mListOfItems[position]
        this.bind(item)
    }

    /**
     * The id is the title's hash, so items with equal titles share an id.
     */
    override fun getItemId(position: Int) = mListOfItems[position].title.hashCode().toLong()
}
