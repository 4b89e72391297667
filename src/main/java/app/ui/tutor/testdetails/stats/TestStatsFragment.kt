package app.ui.tutor.testdetails.stats

import app.ui.base.BaseFragment

class TestStatsFragment : BaseFragment()
