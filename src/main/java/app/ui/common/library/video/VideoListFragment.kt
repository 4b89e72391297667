package app.ui.common.library.video

import app.ui.base.BaseFragment

class VideoListFragment : BaseFragment()
