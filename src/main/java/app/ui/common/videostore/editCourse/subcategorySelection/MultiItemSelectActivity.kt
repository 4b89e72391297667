package app.ui.common.videostore.editCourse.subcategorySelection

import app.ui.base.BaseActivity

class MultiItemSelectActivity : BaseActivity()
