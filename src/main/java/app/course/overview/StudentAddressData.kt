/*
 * Gson fills studentAddress from the JSON key of the same name; without that key it stays null.
 */
package app.course.overview

import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import com.google.gson.annotations.SerializedName

data class StudentAddressData(
    @SerializedName("studentAddress")
    var studentAddress: ArrayList<ShipmentAddressModel>? = null,
)
