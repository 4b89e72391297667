package app.ui.tutor.createtest.selectchapter

import app.ui.base.BaseFragment

class SelectChapterFragment : BaseFragment()
