package app.ui.tutor.batchdetails.announcements.view

import app.ui.base.BaseActivity

class AnnouncementPreviewActivity : BaseActivity()
