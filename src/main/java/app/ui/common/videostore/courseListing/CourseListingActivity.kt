package app.ui.common.videostore.courseListing

import app.ui.base.BaseActivity

class CourseListingActivity : BaseActivity()
