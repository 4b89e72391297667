package app.ui.common.liveClasses.courseList

import app.ui.base.BaseActivity

class CourseListLiveActivity : BaseActivity()
