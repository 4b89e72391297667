package app.ui.tutor.createtest.testtype

import app.ui.base.BaseFragment

class TestTypeFragment : BaseFragment()
