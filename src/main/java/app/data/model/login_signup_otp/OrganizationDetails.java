package app.data.model.login_signup_otp;

import app.data.model.base.ToolbarItem;
import app.ui.common.appSharability.data.AppSharingData;
import java.util.ArrayList;

/** Settings and feature switches of the organisation. */
public class OrganizationDetails {

    private int isResourcesFeature;
    private Integer isGenericShare;
    private Integer isBatchVideoUploadEnabled;
    private String appIconUrl;
    private String orgName;
    private Integer isInternational;
    private int toShowCategorySelection;
    private ArrayList<AppSharingData> appSharingDataList;
    private ArrayList<ToolbarItem> toolbarItems;
    private Integer isVoiceNotesEnabled;
    private Integer isNotificationEnabled;
    /** The help videos the organisation offers on its screens. */
    private ArrayList<app.data.model.jwplayer.HelpVideoData> helpVideos;

    public ArrayList<app.data.model.jwplayer.HelpVideoData> getHelpVideos() {
        return helpVideos;
    }

    public OrganizationDetails() {
    }

    public int getIsResourcesFeature() {
        return isResourcesFeature;
    }

    public void setIsResourcesFeature(int isResourcesFeature) {
        this.isResourcesFeature = isResourcesFeature;
    }

    public Integer getIsGenericShare() {
        return isGenericShare;
    }

    public void setIsGenericShare(Integer isGenericShare) {
        this.isGenericShare = isGenericShare;
    }

    public Integer getIsBatchVideoUploadEnabled() {
        return isBatchVideoUploadEnabled;
    }

    public void setIsBatchVideoUploadEnabled(Integer isBatchVideoUploadEnabled) {
        this.isBatchVideoUploadEnabled = isBatchVideoUploadEnabled;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(Integer isInternational) {
        this.isInternational = isInternational;
    }

    public int getToShowCategorySelection() {
        return toShowCategorySelection;
    }

    public void setToShowCategorySelection(int toShowCategorySelection) {
        this.toShowCategorySelection = toShowCategorySelection;
    }

    public ArrayList<AppSharingData> getAppSharingDataList() {
        return appSharingDataList;
    }

    public void setAppSharingDataList(ArrayList<AppSharingData> appSharingDataList) {
        this.appSharingDataList = appSharingDataList;
    }

    public ArrayList<ToolbarItem> getToolbarItems() {
        return toolbarItems;
    }

    public void setToolbarItems(ArrayList<ToolbarItem> toolbarItems) {
        this.toolbarItems = toolbarItems;
    }

    public Integer getIsVoiceNotesEnabled() {
        return isVoiceNotesEnabled;
    }

    public void setIsVoiceNotesEnabled(Integer isVoiceNotesEnabled) {
        this.isVoiceNotesEnabled = isVoiceNotesEnabled;
    }

    public Integer getIsNotificationEnabled() {
        return isNotificationEnabled;
    }

    public void setIsNotificationEnabled(Integer isNotificationEnabled) {
        this.isNotificationEnabled = isNotificationEnabled;
    }
}
