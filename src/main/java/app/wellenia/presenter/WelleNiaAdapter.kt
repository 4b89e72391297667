package app.wellenia.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.cards.v2.FeedbackOptionsAdapter
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.CardResponseModel
import app.data.model.wellenia.Feedback.FeedbackModel
import app.data.model.wellenia.Fixed.FixedModel
import app.data.model.wellenia.cards.WelleNiaModel
import co.kevin.hmnzh.R

/**
 * The home cards of a tab, one row a card. A row whose card has no data yet asks the listener to
 * load it (once); a card that failed offers a reload; tapping a loaded card reports the click and
 * opens the card's deeplink.
 */
class WelleNiaAdapter(
    private val context: Context,
    private val items: ArrayList<WelleNiaModel>,
    private val viewTag: String?,
    private var listener: CardActionListener
) : RecyclerView.Adapter<WelleNiaAdapter.CardViewHolder>() {

    /** The count the presenter reports for these cards (its source). */
    private var count: Int = 0

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setItems(cards: ArrayList<WelleNiaModel>) {
        items.addAll(cards)
        notifyDataSetChanged()
    }

    fun setListener(listener: CardActionListener) {
        this.listener = listener
    }

    fun setCount(count: Int) {
        this.count = count
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_card, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = items[position]
        val name = card.type?.name
        holder.reload.visibility = if (card.hasError) View.VISIBLE else View.GONE
        holder.reload.setOnClickListener { listener.onReloadClicked() }
        when {
            card.hasError -> holder.title.setText(R.string.wellenia_card_error)
            card.data == null -> {
                holder.title.setText(R.string.wellenia_card_loading)
                if (!card.isLoading) {
                    card.isLoading = true
                    listener.renderCard(position)
                }
            }
            else -> holder.title.text = headingOf(card) ?: name
        }
        val feedback = card.data?.data as? FeedbackModel
        holder.options.visibility = if (feedback?.options != null) View.VISIBLE else View.GONE
        if (feedback?.options != null) showFeedbackOptions(holder.options, feedback, position)
        holder.itemView.setOnClickListener {
            if (card.data != null) {
                listener.trackCardClick(position.toString(), headingOf(card))
                deeplinkOf(card)?.let { listener.openDeeplink(it) }
            }
        }
    }

    private fun headingOf(card: WelleNiaModel): String? = when (val data = card.data?.data) {
        is CardResponseModel -> data.heading
        is FixedModel -> data.heading
        is FeedbackModel -> data.heading
        else -> null
    }

    /**
     * A feedback options card: the options adapter flips a tapped option; a pick past the card's
     * maxCount is taken back, and the card is redrawn so its options get the new count.
     */
    private fun showFeedbackOptions(list: RecyclerView, feedback: FeedbackModel, position: Int) {
        val options = feedback.options
        val maxCount = feedback.maxCount ?: options.size
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(context)
        list.adapter = FeedbackOptionsAdapter(context, options, { _, option ->
            if (option.isSelected && options.count { it.isSelected } > maxCount) option.isSelected = false
            listener.notifyItemChanged(position)
        }, options.count { it.isSelected }, maxCount, false, viewTag, position)
    }

    private fun deeplinkOf(card: WelleNiaModel): DeeplinkModel? = when (val data = card.data?.data) {
        is CardResponseModel -> data.deeplink ?: data.cta?.deeplink
        is FixedModel -> data.emblem?.deeplink
        else -> null
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_card_title)
        val reload: Button = view.findViewById(R.id.btn_card_reload)
        val options: RecyclerView = view.findViewById(R.id.rv_feedback_options)
    }
}
