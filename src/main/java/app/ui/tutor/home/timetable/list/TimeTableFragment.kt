package app.ui.tutor.home.timetable.list

import app.ui.base.BaseFragment

class TimeTableFragment : BaseFragment()
