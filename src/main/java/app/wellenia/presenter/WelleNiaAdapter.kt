package app.wellenia.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.ViewUtils
import app.dashboard.cards.v2.FeedbackOptionsAdapter
import app.dashboard.cards.v2.ScheduleCardPagerAdapter
import app.dashboard.cards.v2.YourScheduleAdapter
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.tabs.CallHelpModel
import app.data.model.wellenia.CTAModel
import app.data.model.wellenia.CardResponseModel
import app.data.model.wellenia.Feedback.FeedbackModel
import app.data.model.wellenia.Fixed.FixedModel
import app.data.model.wellenia.cards.WelleNiaModel
import app.data.model.wellenia.revampModels.DynamicMyScheduleCardDataModel
import app.data.model.wellenia.revampModels.YourScheduleCardsDataModel
import app.edu.core.ui.base.cards.ScheduleCardCallback
import app.edu.core.ui.base.cards.YourScheduleTabListener
import app.ui.common.appSharability.data.AppSharingData
import app.ui.common.share.ShareDialogProvider
import app.ui.common.share.dialog.ShareHelper
import co.kevin.hmnzh.R

/**
 * The home cards of a tab, one row a card. A row whose card has no data yet asks the listener to
 * load it (once); a card that failed offers a reload. A loaded card shows its model: heading,
 * sub-heading, image, emblem, the items it lists, its call to action, a feedback card's options or
 * the schedule card's tabs and pages. A tap on the card opens its deeplink; its call to action and
 * its items do what their type says (see act), each reported as a click of the card.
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
        val data = card.data?.data
        holder.reload.visibility = if (card.hasError) View.VISIBLE else View.GONE
        holder.reload.setOnClickListener { listener.onReloadClicked() }
        when {
            card.hasError -> holder.title.setText(R.string.wellenia_card_error)
            data == null -> {
                holder.title.setText(R.string.wellenia_card_loading)
                if (!card.isLoading) {
                    card.isLoading = true
                    listener.renderCard(position)
                }
            }
            else -> holder.title.text = headingOf(data)
        }
        val model = data as? CardResponseModel
        holder.subHeading.show(model?.subHeading)
        holder.emblem.show((data as? FixedModel)?.emblem?.text ?: model?.emblem1?.text)
        val image = model?.imageUrl ?: (data as? FixedModel)?.imageUrl
        holder.image.visibility = if (image == null) View.GONE else View.VISIBLE
        if (image != null) ViewUtils.loadImage(holder.image, image, R.drawable.course_placeholder)
        holder.cta.show(model?.cta?.text)
        holder.cta.setOnClickListener { model?.let { act(it.cta, it, position) } }
        holder.cardItems.visibility = if (model?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.cardItems.adapter = model?.items?.let { ItemsAdapter(it, model, position) }
        val feedback = data as? FeedbackModel
        holder.options.visibility = if (feedback?.options != null) View.VISIBLE else View.GONE
        if (feedback?.options != null) showFeedbackOptions(holder.options, feedback, position)
        val schedule = data as? DynamicMyScheduleCardDataModel
        holder.scheduleTabs.visibility = if (schedule == null) View.GONE else View.VISIBLE
        holder.schedulePages.visibility = holder.scheduleTabs.visibility
        if (schedule != null) showSchedule(holder, schedule, position)
        holder.itemView.setOnClickListener {
            if (data != null) {
                listener.trackCardClick(position.toString(), headingOf(data))
                deeplinkOf(data)?.let { listener.openDeeplink(it) }
            }
        }
    }

    private fun TextView.show(text: String?) {
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.text = text
    }

    private fun headingOf(data: Any?): String? = when (data) {
        is CardResponseModel -> data.heading
        is FixedModel -> data.heading
        is FeedbackModel -> data.heading
        else -> null
    }

    private fun deeplinkOf(data: Any?): DeeplinkModel? = when (data) {
        is CardResponseModel -> data.deeplink ?: data.cta?.deeplink
        is FixedModel -> data.emblem?.deeplink
        else -> null
    }

    /**
     * What a call to action (of the card or of one of its items) does, by its type: PURCHASE and
     * SELECT submit the deeplink's choice (as a purchase or not), CATEGORY opens the category sheet
     * of the deeplink, CALL_HELP the call-help sheet of the card (the deeplink's paramOne is the
     * number), SHARE shares the card's heading and the deeplink's paramOne link, RELOAD reloads the
     * tab; any other opens its deeplink.
     */
    private fun act(cta: CTAModel?, card: CardResponseModel, position: Int) {
        listener.trackCardClick(position.toString(), card.heading)
        val deeplink = cta?.deeplink
        when (cta?.type) {
            PURCHASE -> listener.onDeeplinkSelectedFromCard(deeplink, true)
            SELECT -> listener.onDeeplinkSelectedFromCard(deeplink, false)
            CATEGORY -> listener.openCategoryBottomSheet(deeplink, hashMapOf("position" to position, "title" to card.heading.orEmpty()))
            CALL_HELP -> listener.showCallHelpBottomSheet(CallHelpModel(card.heading, card.subHeading, deeplink?.paramOne))
            SHARE -> ShareHelper.create(context, AppSharingData().apply {
                shareUrl = deeplink?.paramOne
                templateData = AppSharingData.TemplateData().apply { title = card.heading }
            }, object : ShareDialogProvider {}).show()
            RELOAD -> listener.onReloadClicked()
            else -> deeplink?.let { listener.openDeeplink(it) }
        }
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

    /**
     * The schedule card: its tabs, the selected one's pages. A tapped tab is loaded into the card
     * (updateScheduleCard); a page reports its next time stamp to the tab's timer, which redraws the
     * card when that time comes.
     */
    private fun showSchedule(holder: CardViewHolder, schedule: DynamicMyScheduleCardDataModel, position: Int) {
        val tabs = schedule.yourScheduleCards.orEmpty()
        holder.scheduleTabs.adapter = YourScheduleAdapter(tabs, object : YourScheduleTabListener {
            override fun onCardSelected(position: Int, item: YourScheduleCardsDataModel) = listener.updateScheduleCard(position, item)
        }, schedule.index)
        listener.startCoroutineTimer()
        holder.schedulePages.adapter = ScheduleCardPagerAdapter(context, tabs.getOrNull(schedule.index)?.cardData?.data,
            object : ScheduleCardCallback {
                override fun getHost(): ScheduleCardCallback.Host = schedule
                override fun onTimeStampSelected(time: Long, isStart: Boolean) = listener.updateTimeStamp(time, isStart)
            })
    }

    /** The items a card lists; a tap does what the item's call to action says, or opens its deeplink. */
    private inner class ItemsAdapter(
        private val entries: List<CardResponseModel>,
        private val card: CardResponseModel,
        private val cardPosition: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_entry, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            holder.itemView.findViewById<TextView>(R.id.tv_item_title).text = entry.heading
            holder.itemView.findViewById<TextView>(R.id.tv_item_sub_heading).show(entry.subHeading)
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_item_image)
            image.visibility = if (entry.imageUrl == null) View.GONE else View.VISIBLE
            if (entry.imageUrl != null) ViewUtils.loadImage(image, entry.imageUrl, R.drawable.course_placeholder)
            holder.itemView.setOnClickListener { act(entry.cta ?: CTAModel().apply { deeplink = entry.deeplink }, card, cardPosition) }
        }
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_card_title)
        val subHeading: TextView = view.findViewById(R.id.tv_card_sub_heading)
        val emblem: TextView = view.findViewById(R.id.tv_card_emblem)
        val image: ImageView = view.findViewById(R.id.iv_card_image)
        val cta: Button = view.findViewById(R.id.btn_card_cta)
        val reload: Button = view.findViewById(R.id.btn_card_reload)
        val cardItems: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_card_items).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        val options: RecyclerView = view.findViewById(R.id.rv_feedback_options)
        val scheduleTabs: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_schedule_tabs).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        val schedulePages: ViewPager = view.findViewById(R.id.vp_schedule_pages)
    }

    companion object {
        // the types of a call to action
        const val PURCHASE = "PURCHASE"
        const val SELECT = "SELECT"
        const val CATEGORY = "CATEGORY"
        const val CALL_HELP = "CALL_HELP"
        const val SHARE = "SHARE"
        const val RELOAD = "RELOAD"
    }
}
