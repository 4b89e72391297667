package app.ui.common.counselling

import app.ui.base.BaseActivity

class CounsellingActivity : BaseActivity()
