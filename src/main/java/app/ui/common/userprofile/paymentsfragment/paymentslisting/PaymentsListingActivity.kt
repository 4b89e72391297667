package app.ui.common.userprofile.paymentsfragment.paymentslisting

import app.ui.base.BaseActivity

class PaymentsListingActivity : BaseActivity()
