package app.ui.tutor.createbatch.batchinfo

import app.ui.base.BaseFragment

class BatchInfoFragment : BaseFragment()
