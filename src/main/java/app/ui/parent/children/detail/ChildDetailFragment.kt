package app.ui.parent.children.detail

import app.ui.base.BaseFragment

class ChildDetailFragment : BaseFragment()
