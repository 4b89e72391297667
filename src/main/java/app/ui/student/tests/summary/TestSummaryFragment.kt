package app.ui.student.tests.summary

import app.ui.base.BaseFragment

class TestSummaryFragment : BaseFragment()
