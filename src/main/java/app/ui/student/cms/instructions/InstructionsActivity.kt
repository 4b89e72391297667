package app.ui.student.cms.instructions

import app.ui.base.BaseActivity

class InstructionsActivity : BaseActivity()
