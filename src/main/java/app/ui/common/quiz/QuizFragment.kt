package app.ui.common.quiz

import app.ui.base.BaseFragment

class QuizFragment : BaseFragment()
