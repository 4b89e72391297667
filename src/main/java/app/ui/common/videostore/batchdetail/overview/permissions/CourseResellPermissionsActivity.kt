package app.ui.common.videostore.batchdetail.overview.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import app.data.model.videostore.overview.ResellPermissionModel
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R

/**
 * The resell permissions of course PARAM_COURSE_ID, one box each; in edit mode (PARAM_MODE 1) they
 * can be changed and saving returns them as PARAM_PERMISSIONS.
 */
class CourseResellPermissionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("PARAM_TITLE")
        val editable = intent.getIntExtra("PARAM_MODE", 0) == 1
        val permissions = intent.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_PERMISSIONS") ?: arrayListOf()
        val boxes = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        permissions.forEach { permission ->
            boxes.addView(CheckBox(this).apply {
                text = permission.key
                isChecked = permission.status == 1
                isEnabled = editable
                setOnCheckedChangeListener { _, checked -> permission.status = if (checked) 1 else 0 }
            })
        }
        if (editable) boxes.addView(Button(this).apply {
            setText(R.string.save_permissions)
            setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("PARAM_PERMISSIONS", permissions))
                finish()
            }
        })
        setContentView(boxes)
    }

    companion object {
        fun createIntent(
            context: Context, courseId: Int, courseName: String, title: String,
            permissions: ArrayList<ResellPermissionModel>, mode: Int
        ): Intent = Intent(context, CourseResellPermissionsActivity::class.java)
            .putExtra("PARAM_COURSE_ID", courseId)
            .putExtra("PARAM_COURSE_NAME", courseName)
            .putExtra("PARAM_TITLE", title)
            .putParcelableArrayListExtra("PARAM_PERMISSIONS", permissions)
            .putExtra("PARAM_MODE", mode)
    }
}
