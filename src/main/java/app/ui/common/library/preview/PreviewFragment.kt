package app.ui.common.library.preview

import app.ui.base.BaseFragment

class PreviewFragment : BaseFragment()
