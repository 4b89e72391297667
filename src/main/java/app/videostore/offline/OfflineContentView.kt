/*
 * Declares the screen callbacks the offline content presenter drives: showing a page of content,
 * showing an error message and reporting a finished purchase.
 */
package app.videostore.offline

import app.ui.base.BaseView
import app.data.model.videostore.content.GetBatchContentModel

interface OfflineContentView : BaseView {
    fun showContentList(batchContentModel: GetBatchContentModel.BatchContentModel?)

    fun showErrorMessage(errorMessage: String?)

    fun onPurchaseComplete()
}
