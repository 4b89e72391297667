package app.ui.tutor.batch.students.add

import app.ui.base.BaseFragment

class AddStudentsFragment : BaseFragment()
