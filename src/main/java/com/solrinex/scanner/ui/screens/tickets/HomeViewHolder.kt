/*
 * Fills one ticket row of a RecyclerView list from a UITicket and passes taps back to the caller.
 * bind writes the text fields, joins the status messages and shows or hides the prize image. It
 * then sets a row click and a delete button that asks for confirmation first. Listeners are set
 * again on each bind, so a recycled row acts on its latest item.
 */
package com.solrinex.scanner.ui.screens.tickets

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrinex.scanner.R
import com.solrinex.scanner.extentions.isTicketWon
import com.solrinex.scanner.extentions.showAlert
import com.solrinex.scanner.extentions.toDateFormat
import com.solrinex.scanner.ui.models.UITicket

class HomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Lookups are nullable, so a layout without one of these ids just leaves that part blank.
     */
    private val numberText: TextView? = view.findViewById<TextView?>(R.id.number)
    private val setText: TextView? = view.findViewById<TextView?>(R.id.set)
    private val groupText: TextView? = view.findViewById<TextView?>(R.id.group)
    private val dateText: TextView? = view.findViewById<TextView?>(R.id.date)
    private val statusText: TextView? = view.findViewById<TextView?>(R.id.status)
    private val deleteButton: ImageButton? = view.findViewById<ImageButton?>(R.id.deleteButton)
    private val priceImageView: ImageView? = view.findViewById<ImageView?>(R.id.priceImageView)


    fun bind(item: UITicket, onClickItem: (UITicket) -> Unit, onDeleteClick: (UITicket, Int) -> Unit) {
        numberText?.text = item.ticketNumber
        setText?.text = item.set
        groupText?.text = item.group

        dateText?.text = item.date.toDateFormat(itemView.context.resources.configuration.locale)

        val resultMessage = StringBuilder()
        // Each status entry is a string resource id; two ids build "A\nB\n", and the last newline
        // is cut to give "A\nB", while an empty list gives "".
        item.status.forEach {
            resultMessage.append(itemView.context.getString(it)).append("\n")
        }
        statusText?.text = if(resultMessage.isNotBlank()) resultMessage.substring(0, resultMessage.length - 1) else ""

        priceImageView?.visibility = if (!item.isTicketWon()) View.GONE else View.VISIBLE

        itemView.setOnClickListener {
            onClickItem.invoke(item)
        }

        deleteButton?.let { btn ->
            btn.setOnClickListener {
                // The delete callback runs only after OK in the alert, and position is read when
                // OK is tapped, not at bind time.
                this@HomeViewHolder.showAlert(
                    messageResId = R.string.remove_message_ticket,
                    positiveRes = android.R.string.ok,
                    negativeRes = android.R.string.cancel,
                    onPositiveClick = {
                        onDeleteClick.invoke(item, position)
                    },
                    onNegativeClick = {}
                )
            }
        }
    }
}
