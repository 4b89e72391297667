package app.ui.tutor.feemanagement.students.list

import app.ui.base.BaseFragment

class PaymentStudentsFragment : BaseFragment()
