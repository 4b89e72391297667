package app.ui.common.freeresources.selecttags

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import app.data.model.base.NameId
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R

/**
 * Picks tags: each tag of param_selectable_list is a check box, ticked while it is selected; Done
 * returns the tags with their choice as PARAM_ITEMS.
 */
class SelectTagsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tags = intent.getParcelableArrayListExtra<NameId>("param_selectable_list") ?: arrayListOf()
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        tags.forEach { tag ->
            list.addView(CheckBox(this).apply {
                text = tag.name
                isChecked = tag.isSelected
                setOnCheckedChangeListener { _, checked -> tag.setIsSelected(checked) }
            })
        }
        list.addView(Button(this).apply {
            setText(R.string.done)
            setOnClickListener {
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra("PARAM_ITEMS", tags))
                finish()
            }
        })
        setContentView(list)
    }
}
