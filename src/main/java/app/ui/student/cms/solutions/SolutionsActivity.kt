package app.ui.student.cms.solutions

import app.ui.base.BaseActivity

class SolutionsActivity : BaseActivity()
