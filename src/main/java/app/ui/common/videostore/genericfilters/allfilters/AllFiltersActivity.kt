package app.ui.common.videostore.genericfilters.allfilters

import app.ui.base.BaseActivity

class AllFiltersActivity : BaseActivity()
