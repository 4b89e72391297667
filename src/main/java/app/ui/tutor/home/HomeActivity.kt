package app.ui.tutor.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.MainApplication
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.tabs.BottomTabsResponse
import app.ui.base.BaseActivity
import app.ui.base.Status
import app.ui.common.share.ShareDialogProvider
import app.ui.common.share.dialog.ShareHelper
import app.ui.common.splash.KSplashActivity
import app.ui.common.videostore.categoryListing.CategoryListingActivity
import app.wellenia.presenter.WelleNiaFragment
import app.wellenia.presenter.WelleNiaListener
import co.kevin.hmnzh.R
import com.google.android.material.tabs.TabLayout

/**
 * The home screen of a signed-in user: loads the user, the organisation and the home tabs through
 * HomeScreensViewModel; shows the organisation, the user, the organisation's toolbar items, the
 * tabs (each tab the cards of its query), the open survey, the feedback question, the app-sharing
 * prompt, and asks for an update when the organisation requires one. Its log-out action ends the
 * session back on the launcher.
 */
class HomeActivity : BaseActivity(), WelleNiaListener, ShareDialogProvider {

    private lateinit var viewModel: HomeScreensViewModel
    private var tabs: List<BottomTabsResponse.Tab> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeScreensViewModel::class.java)
        observeViewModel()
        findViewById<TabLayout>(R.id.bottomTabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<View>(R.id.tvLogout).setOnClickListener { logout() }

        viewModel.fetchUserDetails()
        viewModel.getSessionToken()
        viewModel.fetchBottomTabs()
        viewModel.checkForceUpdate(viewModel.orgCode, packageManager.getPackageInfo(packageName, 0).versionName)
        viewModel.fetchActiveSurveys()
        viewModel.fetchCustomerFeedback()
        viewModel.fetchWebEngageUserData(APP_LAUNCHED)

        val dataManager = MainApplication.getInstance().getDataManager()
        WebEngageCentralizedEvents.fireAppLaunchEvent(
            dataManager.courseMaxCoupon, dataManager.currentUserId, dataManager.currentTutorId, this
        )
    }

    private fun observeViewModel() {
        viewModel.getOrgDetailsResponse().observe(this) { resource ->
            val organization = resource.data?.orgDetailsData?.organizationDetails
            if (resource.status == Status.SUCCESS && organization != null) viewModel.handleAppSharing(organization)
        }
        viewModel.getOrganizationSet().observe(this) {
            findViewById<TextView>(R.id.tvOrgName).text = viewModel.organizationDetails?.orgName
        }
        viewModel.getUserLoginDetails().observe(this) { state ->
            findViewById<TextView>(R.id.tvUserName).text = state.data?.user?.name
        }
        viewModel.getToolbarItems().observe(this) { state ->
            val bar = findViewById<LinearLayout>(R.id.llToolbarItems)
            bar.removeAllViews()
            state.data?.forEach { item ->
                bar.addView(TextView(this).apply {
                    text = item.title
                    setTextColor(getColor(R.color.white))
                    setPadding(16, 0, 16, 0)
                    setOnClickListener { item.deeplink?.let { DeeplinkRouter.route(this@HomeActivity, it) } }
                })
            }
        }
        viewModel.getCategorySelection().observe(this) { show ->
            if (show) startActivity(Intent(this, CategoryListingActivity::class.java))
        }
        viewModel.getAppSharing().observe(this) { state ->
            val sharing = state.data ?: return@observe
            AlertDialog.Builder(this)
                .setTitle(sharing.templateData?.title)
                .setMessage(sharing.shareUrl)
                .setPositiveButton(R.string.share) { _, _ -> ShareHelper.create(this, sharing, this).show() }
                .show()
        }
        viewModel.getActiveSurveys().observe(this) { resource ->
            val survey = resource.data?.surveys?.firstOrNull()
            findViewById<TextView>(R.id.tvSurvey).apply {
                visibility = if (survey != null) View.VISIBLE else View.GONE
                text = survey?.title
            }
        }
        viewModel.getCustomerFeedback().observe(this) { resource ->
            val question = resource.data?.customerFeedbackModel
            if (resource.status == Status.SUCCESS && question != null) {
                // an answer asks for the question it leads to
                AlertDialog.Builder(this)
                    .setTitle(question.question)
                    .setItems(question.options.map { it.text }.toTypedArray()) { _, which ->
                        question.options[which].childQuestionId?.let { viewModel.fetchCustomerFeedback(it) }
                    }
                    .show()
            }
        }
        viewModel.getBottomTabs().observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                tabs = resource.data?.data?.tabs ?: emptyList()
                val tabLayout = findViewById<TabLayout>(R.id.bottomTabs)
                tabLayout.removeAllTabs()
                tabs.forEach { tab -> tabLayout.addTab(tabLayout.newTab().setText(tab.name)) }
            }
        }
        viewModel.getForceUpdate().observe(this) { state ->
            val forceUpdate = state.data
            if (state.loaded && forceUpdate != null && forceUpdate.isForceUpdate == 1) {
                AlertDialog.Builder(this)
                    .setTitle(forceUpdate.title)
                    .setMessage(forceUpdate.message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> finishAffinity() }
                    .show()
            }
        }
    }

    /** A tab's cards, loaded by the query the backend gives that tab; a tab with search gets the search box. */
    private fun showTab(tab: BottomTabsResponse.Tab) {
        val fragment = if (tab.showSearch == AppConstants.ArchiveFlag.YES.value)
            WelleNiaFragment.newInstanceWithSearch(tab.query, tab.fixed, tab.showSearch, tab.categoryId, false, tab.screen)
        else WelleNiaFragment.newInstance(tab.query, tab.fixed, false, tab.screen)
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment).commit()
    }

    /** Shows the tab of that id. */
    override fun setSelectedItemId(id: Int?) {
        val index = tabs.indexOfFirst { it.id == id }
        if (index >= 0) findViewById<TabLayout>(R.id.bottomTabs).getTabAt(index)?.select()
    }

    /** Ends the session and goes back to the launcher. */
    private fun logout() {
        viewModel.clearUserSession()
        viewModel.clearData()
        startActivity(Intent(this, KSplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** A tab's cards asked for a refresh: the user and organisation are loaded again. */
    override fun onRefreshRequested() {
        viewModel.fetchUserDetails()
    }

    /** A category was picked on a tab's cards: its deeplink opens. */
    override fun onDeeplinkChanged(deeplinkModel: DeeplinkModel?, parentDeeplinkModel: DeeplinkModel?) {
        deeplinkModel?.let { DeeplinkRouter.route(this, it) }
    }

    private companion object {
        const val APP_LAUNCHED = "app_launched"
    }
}
