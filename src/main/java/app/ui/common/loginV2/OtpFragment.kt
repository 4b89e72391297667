package app.ui.common.loginV2

import app.ui.base.BaseFragment

class OtpFragment : BaseFragment()
