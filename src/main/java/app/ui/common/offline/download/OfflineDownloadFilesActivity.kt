package app.ui.common.offline.download

import app.ui.base.BaseActivity

class OfflineDownloadFilesActivity : BaseActivity()
