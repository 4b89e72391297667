package app.ui.common.freeresources.selecttags

import app.ui.base.BaseActivity

class SelectTagsActivity : BaseActivity()
