package app.ui.tutor.batch.announcements

import app.ui.base.BaseFragment

class AnnouncementsFragment : BaseFragment()
