package app.ui.tutor.createtest.selecttopic

import app.ui.base.BaseFragment

class SelectTopicFragment : BaseFragment()
