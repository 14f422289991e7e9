/*
 * Feeds the draw screen's RecyclerView with prize items and picks a layout and view holder for
 * each item from its type. setData diffs the incoming list against the held one, replaces the held
 * contents, then sends RecyclerView only the changed positions. getItemViewType returns the item's
 * type, and onCreateViewHolder reads it to inflate the matching binding. onBindViewHolder then
 * hands the item at that position to the holder's bind. Items are matched across updates by title.
 */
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
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirst3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeFirstPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast2DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeLast3DigPrize
import com.ellelia.lottery.thailand.ui.draw.models.TypeNearFirstPrize

class DrawAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The adapter owns this list and fills it only through setData; every position lookup reads
     * it, so it must match what was last dispatched.
     */
    private var mListOfItems = ArrayList<DrawItemModel>()

    /**
     * Compares the held list with an incoming one for DiffUtil; both lists are read by index, so
     * neither may change while the diff runs.
     */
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

        // Title acts as the identity: two items with equal titles count as the same row, and the
        // contents check then decides whether that row is rebound.
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].title == newList[newPosition].title
        }

        // Equal title, prize and type means the row is left as it is.
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val old = this.oldList[oldPosition]
            val new = this.newList[newPosition]
            // The tickets take no part in the comparison
            return old.title == new.title &&
                old.prize == new.prize &&
                old.type == new.type
        }
    }

    fun setData(items: List<DrawItemModel>) {
        // The diff must run before clear, because the callback keeps a reference to mListOfItems
        // itself; clearing first would diff against an empty list and report every row as new.
        val result = DiffUtil.calculateDiff(ItemDiffCallback(mListOfItems, items))
        mListOfItems.clear()
        mListOfItems.addAll(items)
        // Dispatch after the copy, so that the held list already holds the new items when
        // RecyclerView asks for counts and binds.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Assigned in every when branch, including else, so it is always set before the return.
        lateinit var holder: BaseViewHolder
        // The item's type picks the layout: the single-block prizes have their own layouts, and
        // any other type gets the ticket list layout.
        when (viewType) {
            TypeFirstPrize -> {
                val binding = ItemDrawFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = FirstViewHolder(binding)
            }
            TypeNearFirstPrize -> {
                val binding = ItemDrawNearFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = NearFirstViewHolder(binding)
            }
            TypeFirst3DigPrize -> {
                val binding = ItemDrawFirstThreeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = First3DigViewHolder(binding)
            }
            TypeLast3DigPrize -> {
                val binding = ItemDrawLastThreeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = Last3DigViewHolder(binding)
            }
            TypeLast2DigPrize -> {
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
     * Returns the raw type, so an unknown type falls to the ticket list layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mListOfItems[position].type
    }

    /**
     * Calls the holder's own bind, so each holder type decides how the item fills its views.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = with(holder) {
        val item = mListOfItems[position]
        this.bind(item)
    }

    /**
     * The id comes from the title's hash, so it agrees with areItemsTheSame; items with equal
     * titles, or titles whose hashes collide, share an id.
     */
    override fun getItemId(position: Int) = mListOfItems[position].title.hashCode().toLong()
}
