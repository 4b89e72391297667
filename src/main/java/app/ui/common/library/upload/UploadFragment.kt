package app.ui.common.library.upload

import app.ui.base.BaseFragment

class UploadFragment : BaseFragment()
