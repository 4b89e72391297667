/*
 * Treats two LocaleModel entries as the same row when their languageCode matches, and as unchanged
 * only when they are equal.
 */
package app.locale.picker

import androidx.recyclerview.widget.DiffUtil
import app.data.model.LocaleModel

class LocaleDiffCallback : DiffUtil.ItemCallback<LocaleModel>() {

    override fun areItemsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean {
        return oldItem.languageCode == newItem.languageCode
    }

    override fun areContentsTheSame(oldItem: LocaleModel, newItem: LocaleModel): Boolean {
        return oldItem == newItem
    }
}
