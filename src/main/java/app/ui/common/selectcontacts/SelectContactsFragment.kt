package app.ui.common.selectcontacts

import app.ui.base.BaseFragment

class SelectContactsFragment : BaseFragment()
