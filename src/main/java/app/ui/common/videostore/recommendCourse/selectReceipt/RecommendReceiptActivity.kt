package app.ui.common.videostore.recommendCourse.selectReceipt

import app.ui.base.BaseActivity

class RecommendReceiptActivity : BaseActivity()
