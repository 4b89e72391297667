package app.ui.common.videostore.subjectiveTest

import app.ui.base.BaseActivity

class UploadAnswerSheetActivity : BaseActivity()
