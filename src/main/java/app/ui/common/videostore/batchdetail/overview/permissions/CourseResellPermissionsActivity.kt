package app.ui.common.videostore.batchdetail.overview.permissions

import android.content.Context
import android.content.Intent
import app.data.model.videostore.overview.ResellPermissionModel
import app.ui.base.BaseActivity

class CourseResellPermissionsActivity : BaseActivity() {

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
