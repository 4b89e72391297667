package app.ui.tutor.createtest.testtimings

import app.ui.base.BaseFragment

class TestTimingsFragment : BaseFragment()
