package app.ui.common.store.batch.content

import app.ui.base.BaseFragment

class ContentFragment : BaseFragment()
