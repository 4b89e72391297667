package app.ui.common.recommend

import app.ui.base.BaseFragment

class RecommendFragment : BaseFragment()
