package app.edu.core.ui.base.cards

import app.data.model.wellenia.revampModels.YourScheduleCardsDataModel

/** Told when a tab of the schedule tab strip is tapped. */
interface YourScheduleTabListener {
    fun onCardSelected(position: Int, item: YourScheduleCardsDataModel)
}
