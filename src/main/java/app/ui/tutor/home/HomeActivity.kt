package app.ui.tutor.home

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.MainApplication
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.DeeplinkRouter
import app.data.model.tabs.BottomTabsResponse
import app.ui.base.BaseActivity
import app.ui.base.Status
import app.wellenia.presenter.WelleNiaFragment
import co.kevin.hmnzh.R
import com.google.android.material.tabs.TabLayout

/**
 * The home screen of a signed-in user: loads the user, the organisation and the home tabs through
 * HomeScreensViewModel, shows the organisation's name and the tabs, the home tab's cards, and asks
 * for an update when the organisation requires one.
 */
class HomeActivity : BaseActivity() {

    private lateinit var viewModel: HomeScreensViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeScreensViewModel::class.java)
        observeViewModel()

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
            if (resource.status == Status.SUCCESS) {
                findViewById<TextView>(R.id.tvOrgName).text =
                    resource.data?.orgDetailsData?.organizationDetails?.orgName
            }
        }
        viewModel.getBottomTabs().observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                val tabLayout = findViewById<TabLayout>(R.id.bottomTabs)
                tabLayout.removeAllTabs()
                resource.data?.data?.tabs?.forEach { tab -> tabLayout.addTab(tabLayout.newTab().setText(tab.name)) }
                showHomeCards(resource.data?.data?.tabs)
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

    /** The home tab's cards, loaded by the query the backend gives that tab. */
    private fun showHomeCards(tabs: List<BottomTabsResponse.Tab>?) {
        val homeTab = tabs?.firstOrNull { it.screen == DeeplinkRouter.SCREEN_HOME } ?: return
        if (supportFragmentManager.findFragmentById(R.id.homeContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, WelleNiaFragment.newInstance(homeTab.query, null, false, DeeplinkRouter.SCREEN_HOME))
                .commit()
        }
    }

    private companion object {
        const val APP_LAUNCHED = "app_launched"
    }
}
