package app.ui.common.videostore.editCourse

import app.ui.base.BaseActivity

class EditCourseActivity : BaseActivity()
