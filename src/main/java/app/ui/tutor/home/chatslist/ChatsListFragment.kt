package app.ui.tutor.home.chatslist

import app.ui.base.BaseFragment

class ChatsListFragment : BaseFragment()
