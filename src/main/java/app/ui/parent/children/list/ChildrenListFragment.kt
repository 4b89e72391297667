package app.ui.parent.children.list

import app.ui.base.BaseFragment

class ChildrenListFragment : BaseFragment()
