package app.ui.student.peerchallenge

import app.ui.base.BaseActivity

class PeerChallengeWebViewActivity : BaseActivity()
