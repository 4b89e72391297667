package app.ui.tutor.insights.stats

import app.ui.base.BaseFragment

class InsightsStatsFragment : BaseFragment()
