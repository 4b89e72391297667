package app.ui.tutor.home.batcheslist.allbatches

import app.ui.base.BaseActivity

class AllBatchesActivity : BaseActivity()
