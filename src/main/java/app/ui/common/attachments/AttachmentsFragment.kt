package app.ui.common.attachments

import app.ui.base.BaseFragment

class AttachmentsFragment : BaseFragment()
