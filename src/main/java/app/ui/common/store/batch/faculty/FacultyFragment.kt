package app.ui.common.store.batch.faculty

import app.ui.base.BaseFragment

class FacultyFragment : BaseFragment()
