package app.analytics

import android.content.Context
import android.os.Build
import app.MainApplication
import app.network.api.ApiConfig

/** Properties sent with every analytics event: who fired it, in which organisation, on what. */
object CommonProperties {

    fun getCommonProperties(context: Context): Map<String, Any?> {
        val dataManager = MainApplication.getInstance().getDataManager()
        val properties = HashMap<String, Any?>()
        properties["user_id"] = dataManager.currentUserId
        properties["user_type"] = dataManager.currentUserType
        properties["org_code"] = ApiConfig.getOrgCode()
        properties["org_id"] = ApiConfig.getOrgId()
        properties["platform"] = "android"
        properties["os_version"] = Build.VERSION.SDK_INT
        properties["app_version"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return properties
    }
}
