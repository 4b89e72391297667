package app.ui.common.freeresources.studymaterial

import app.ui.base.BaseFragment

class StudyMaterialFragment : BaseFragment()
