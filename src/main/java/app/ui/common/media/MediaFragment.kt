package app.ui.common.media

import app.ui.base.BaseFragment

class MediaFragment : BaseFragment()
