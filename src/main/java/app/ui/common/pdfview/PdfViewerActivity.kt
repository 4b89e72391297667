package app.ui.common.pdfview

import app.ui.base.BaseActivity

class PdfViewerActivity : BaseActivity()
