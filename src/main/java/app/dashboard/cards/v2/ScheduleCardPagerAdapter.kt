/*
 * Pages through schedule cards in a ViewPager, building each page's view fresh in instantiateItem
 * and removing it in destroyItem, with the page's root view serving as its key object. For each
 * item it compares the current time with timeStamp1 and timeStamp2 to choose one of three card
 * models: before the first stamp, between the stamps, or after the second. It reports the chosen
 * stamp through callback.onTimeStampSelected and fills the layout with bindCard. bindCard sets the
 * emblems, headings, a footer with a formatted date range, the CTA, and click handlers that route
 * deeplinks. The host's hide-CTA flag hides the CTA on pre-start cards and shows emblem4 in its
 * place.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.data.model.wellenia.CardResponseModel
import app.data.model.wellenia.revampModels.ItemYourScheduleCardsDataModel
import co.kevin.hmnzh.R
import app.edu.core.ui.base.cards.ScheduleCardCallback
import app.edu.core.databinding.ItemYourScheduleBinding
import app.edu.core.ui.base.helpers.dpToPx
import app.edu.core.ui.base.helpers.isFlagOn
import app.edu.core.ui.base.helpers.isNotBlankText
import app.ui.common.toVisibility
import app.core.DateUtils
import app.core.DeeplinkRouter
import app.edu.core.utils.colorHexOf
import app.edu.core.utils.loadImage
import app.edu.core.utils.setStartIcon
import app.edu.core.utils.setTextColors
import java.util.Calendar

class ScheduleCardPagerAdapter(
    private val context: Context,
    private val cards: ArrayList<ItemYourScheduleCardsDataModel>?,
    private val callback: ScheduleCardCallback,
) : PagerAdapter() {

    /**
     * Removes the root view that instantiateItem added and returned; isViewFromObject depends on
     * that same object being passed back.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any){
        collection.removeView(`object` as View)
    }


    /**
     * isBefore is true only for the card shown before timeStamp1, and it matters only for the CTA
     * check at the end.
     */
    private fun bindCard(binding: ItemYourScheduleBinding, it: CardResponseModel, isBefore: Boolean) {

            // Each emblem is hidden when its model is null, and its image is loaded only when the
            // model is present.
            binding.ivEmblem1.visibility = (it.emblem1 != null).toVisibility()
            if (it.emblem1 != null)
            loadImage(binding.ivEmblem1, it.emblem1?.icon, R.drawable.bg_rounded_white)

            binding.ivEmblem2.visibility = (it.emblem2 != null).toVisibility()
            if (it.emblem2 != null)
            loadImage(binding.ivEmblem2, it.emblem2?.icon, R.drawable.bg_rounded_white)

            binding.ivEmblem3.visibility = (it.emblem3 != null).toVisibility()
            if (it.emblem3 != null)
            loadImage(binding.ivEmblem3, it.emblem3?.icon, R.drawable.bg_rounded_white)

            binding.tvHeading.visibility = it.heading.isNotBlankText().toVisibility()
            binding.tvHeading.text = it.heading

            binding.tvSubHeading.visibility = it.subHeading.isNotBlankText().toVisibility()
            binding.tvSubHeading.text = it.subHeading

            // Falls back to the clock drawable at 14 dp when the footer has no icon of its own.
            binding.tvFooter.setStartIcon(
                it.footer?.icon,
                ContextCompat.getDrawable(context, R.drawable.ic_clock_time),
                14.dpToPx(context)
            )
            binding.tvFooter.visibility = it.footer?.heading.isNotBlankText().toVisibility()

            // An epoch of null or -1 means there is no date, and this check is repeated for the
            // start and end dates below.
            val startDate = it.footer?.epoch1
            var formattedTime2 = ""
            // seperator holds the formatted start date plus ", ", or an empty string when there is
            // no start date.
            val seperator = if (startDate != null && startDate != -1L) {
                DateUtils.format(startDate, DateUtils.DATE_FORMAT) + ", "
            } else ""

            val formattedTime = seperator +
                if (startDate != null && startDate != -1L) "${DateUtils.format(startDate, DateUtils.TIME_FORMAT)}" else ""

            val endDate = it.footer?.epoch2

            if (endDate != null && endDate != -1L) {
                val endDatePart = DateUtils.format(endDate, DateUtils.DATE_FORMAT) + ", "
                val endTimePart = "${DateUtils.format(endDate, DateUtils.TIME_FORMAT)}"

                // The " - " joiner is added only when a start part exists.
                val sep2 = if (formattedTime.trim().isNotBlankText()) " - " else ""
                // the end date is left out when it falls on the start date
                val extraTxt = if (!seperator.equals(endDatePart, ignoreCase = true)) endDatePart else ""
                // For example, a start of D1 at T1 with an end of D1 at T2 gives "D1, T1 - T2",
                // while an end of D2 at T2 gives "D1, T1 - D2, T2". Both compared strings end in
                // ", ", so the comparison matches on the date alone.
                formattedTime2 = StringBuilder().append(sep2).append(extraTxt).append(endTimePart).toString()
            }

            // text1 and the time range are used only when there is a valid start date; otherwise
            // the footer shows its heading.
            val footerTxt =
                if (startDate != null && startDate != -1L)
                    StringBuilder().append(it.footer?.text1).append(formattedTime)
                        .append(formattedTime2).toString().trim()
                else it.footer?.heading

        binding.tvFooter.text = footerTxt

        binding.tvCta.visibility = (it.cta != null).toVisibility()


        binding.tvCta.text = it.cta?.text
        // The listeners capture the model chosen when the page was built, so taps keep using that
        // state until the page is destroyed and created again.
        binding.tvCta.setOnClickListener { v:View -> onCtaClicked(it, this@ScheduleCardPagerAdapter, v) }


        binding.layoutCard.setOnClickListener{ v:View -> onDeeplinkClicked(it, this@ScheduleCardPagerAdapter, v)}

        // This runs last, so it overrides the CTA visibility set above, but only for pre-start
        // cards while the host flag is on.
        if (isBefore && callback.getHost().getShouldHideCta().isFlagOn()) binding.tvCta.visibility = View.GONE
    }



    override fun getCount(): Int {
return cards?.size ?: 0

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        // The binding is inflated without attaching, and the root is added to the pager explicitly
        // before it is returned.
        val binding = ItemYourScheduleBinding.inflate(LayoutInflater.from(context), collection, false)

        var bindSuccessful = false

        val item = cards?.get(position)
        // Each remaining value is the stamp minus now in milliseconds, so a positive value means
        // the stamp is still ahead.
        val time1 = item?.timeStamp1?.toLong()
        val current = Calendar.getInstance().timeInMillis
        val remainingMillis1 = time1?.minus(current)
        val time2 = item?.timeStamp2?.toLong()
        val remainingMillis2 = time2?.minus(current)

        if (item != null) {
            // picks the card state from where the current time lies relative to the two time stamps
            if (time1 != null) {
                // remainingMillis1 is non-null whenever time1 is. For example, time1 = now + 60000
                // leaves 60000 > 0, so the before-start card is used. Each let yields true only
                // when its model exists, and "== true" turns a missing model into false.
                bindSuccessful = if (remainingMillis1!! > 0) {
                    item.beforeTimeStamp1?.let{
                        callback.onTimeStampSelected(time1, true)
                        bindCard(binding, it, true)
                        true} == true
                } else if ((remainingMillis1 < 0L && remainingMillis2 == null) || (remainingMillis1 < 0L && remainingMillis2 != null && remainingMillis2 > 0)) {
                    item.afterTimeStamp1?.let {
                        callback.onTimeStampSelected(time1, isStart = false)
                        bindCard(binding, it, false)
                        true
                    } == true
                } else if (remainingMillis1 < 0L && remainingMillis2 != null && remainingMillis2 < 0) {
                    item.afterTimeStamp2?.let {
                        callback.onTimeStampSelected(time2, isStart = false)
                        bindCard(binding, it, false)
                        true
                    } == true

                } else true
            }
            // When time1 is null or the chosen model is missing, the page falls back to
            // beforeTimeStamp1 as a pre-start card.
            if (!bindSuccessful) {
                item.beforeTimeStamp1?.let { bindCard(binding, it, isBefore = true) }
            }
        }

        // emblem4 shows whenever it exists, but its text, color and icon are set only when the
        // hide-CTA flag is on.
        binding.tvEmblem4.visibility = (item?.emblem4 != null).toVisibility()

        if (item?.emblem4 != null){
            val shouldHideCta:Boolean=callback.getHost().getShouldHideCta().isFlagOn();
            if (shouldHideCta) {
                // Reads the CTA visibility that bindCard left, so emblem4 appears only where the
                // CTA is not visible.
                binding.tvEmblem4.visibility = (binding.tvCta.visibility != View.VISIBLE).toVisibility()
                binding.tvEmblem4.text = item.emblem4?.text
                binding.tvEmblem4.setTextColors(
                    item.emblem4?.color, context.colorHexOf(R.color.black)
                )
                binding.tvEmblem4.setStartIcon(
                    item.emblem4?.icon,
                    ContextCompat.getDrawable(context, R.drawable.ic_user_vector), 14.dpToPx(context)
                )
            }
        }

        collection.addView(binding.root)

        return binding.root
    }


    /**
     * The click handlers take the adapter explicitly to reach its context for routing.
     */
    companion object {
        // opens the deeplink of the card's CTA, if any
        private fun onCtaClicked(it: CardResponseModel, adapter: ScheduleCardPagerAdapter, v: View) {
            it.cta?.deeplink?.let { url -> DeeplinkRouter.route(adapter.context, url, null)}
        }

        /**
         * A tap on the card body routes the card's own deeplink, and does nothing when that
         * deeplink is null.
         */
        private fun onDeeplinkClicked(it: CardResponseModel, adapter: ScheduleCardPagerAdapter, v: View) {
            it.deeplink?.let { url -> DeeplinkRouter.route(adapter.context, url, null)}

        }
    }

}
