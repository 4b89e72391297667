package app.ui.tutor.onboarding.welcome

import app.ui.base.BaseFragment

class WelcomeFragment : BaseFragment()
