package app.ui.student.onboardingKyc

import app.ui.base.BaseActivity

class StudentKycActivity : BaseActivity()
