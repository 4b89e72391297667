package app.ui.tutor.batch.tests

import app.ui.base.BaseFragment

class TestsFragment : BaseFragment()
