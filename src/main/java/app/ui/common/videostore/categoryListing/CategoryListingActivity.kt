package app.ui.common.videostore.categoryListing

import app.ui.base.BaseActivity

class CategoryListingActivity : BaseActivity()
