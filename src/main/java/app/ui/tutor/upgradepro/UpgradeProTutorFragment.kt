package app.ui.tutor.upgradepro

import app.ui.base.BaseFragment

class UpgradeProTutorFragment : BaseFragment()
