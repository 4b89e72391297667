package app.data.model.videostore.overview;

import app.data.model.base.UserBaseModel;
import app.data.model.batch.overview.BatchDetailsModel;
import app.data.model.common.deeplink.DeeplinkModel;
import app.data.model.videostore.content.ContentBaseModel;
import app.data.model.videostore.course.CourseFooterModel;
import app.data.model.videostore.course.MultipleValidityModel;
import app.data.model.videostore.overview.faculty.FacultiesInfoModel;
import app.data.model.videostore.overview.live.UpcomingLiveModel;
import java.util.ArrayList;

/** Reply of getOnlineBatchOverview: everything the course overview screen shows. */
public class GetOverviewModel {

    private OverViewModel overviewModel;

    public GetOverviewModel() {
    }

    public OverViewModel getOverviewModel() {
        return overviewModel;
    }

    public void setOverviewModel(OverViewModel overviewModel) {
        this.overviewModel = overviewModel;
    }

    /** The overview of one course. */
    public static class OverViewModel {

        private OverViewCourseModel overViewCourseModel;

        public OverViewModel() {
        }

        public OverViewCourseModel getOverViewCourseModel() {
            return overViewCourseModel;
        }

        public void setOverViewCourseModel(OverViewCourseModel overViewCourseModel) {
            this.overViewCourseModel = overViewCourseModel;
        }
    }

    /** A course's overview: details, prices, purchase state, live cards and options. */
    public static class OverViewCourseModel {

        private Details details;
        private MetaData metadata;
        private Object socialLinks;
        private CreatedBy createdBy;
        private PaymentSummary paymentSummary;
        private Installments installments;
        private ArrayList<States> states;
        private PhysicalShipment physicalShipment;
        private Integer multipleValiditySelected;
        private ArrayList<MultipleValidityModel> multipleValidity;
        private PriceDetailsForGuest priceDetailsForGuest;
        private ArrayList<FacultiesInfoModel> coownerList;
        private CoownerMeta coownerMeta;
        private BatchDetailsModel.LiveCard goLiveCard;
        private BatchDetailsModel.LiveCard liveCard;
        private BatchDetailsModel.LiveCard zoomLiveCard;
        private UpcomingLiveClasses upcomingLiveClasses;
        private Likes likes;
        private Label label;
        private SamplingLabel samplingLabel;
        private ImportInfo importInfo;
        private ArrayList<Category> categories;
        private ArrayList<CourseFooterModel> cardData;
        private UserShipmentAddress userShipmentAddress;
        private CertificateDetail certificateDetail;
        private Resources resources;
        private VideoRestrictionModel videoRestrictionModel;
        private SamplingData samplingData;
        private VideoDisclaimerModel videoDisclaimerModel;
        private PriceDetails priceDetails;
        private String alert;
        private UserBaseModel chatUser;
        private ArrayList<ContentBaseModel> freeContent;
        private EndSessionCard endSessionCard;

        public OverViewCourseModel() {
        }

        public Details getDetails() {
            return details;
        }

        public void setDetails(Details details) {
            this.details = details;
        }

        public MetaData getMetadata() {
            return metadata;
        }

        public void setMetadata(MetaData metadata) {
            this.metadata = metadata;
        }

        public Object getSocialLinks() {
            return socialLinks;
        }

        public void setSocialLinks(Object socialLinks) {
            this.socialLinks = socialLinks;
        }

        public CreatedBy getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(CreatedBy createdBy) {
            this.createdBy = createdBy;
        }

        public PaymentSummary getPaymentSummary() {
            return paymentSummary;
        }

        public void setPaymentSummary(PaymentSummary paymentSummary) {
            this.paymentSummary = paymentSummary;
        }

        public Installments getInstallments() {
            return installments;
        }

        public void setInstallments(Installments installments) {
            this.installments = installments;
        }

        public ArrayList<States> getStates() {
            return states;
        }

        public void setStates(ArrayList<States> states) {
            this.states = states;
        }

        public PhysicalShipment getPhysicalShipment() {
            return physicalShipment;
        }

        public void setPhysicalShipment(PhysicalShipment physicalShipment) {
            this.physicalShipment = physicalShipment;
        }

        public Integer getMultipleValiditySelected() {
            return multipleValiditySelected;
        }

        public void setMultipleValiditySelected(Integer multipleValiditySelected) {
            this.multipleValiditySelected = multipleValiditySelected;
        }

        public ArrayList<MultipleValidityModel> getMultipleValidity() {
            return multipleValidity;
        }

        public void setMultipleValidity(ArrayList<MultipleValidityModel> multipleValidity) {
            this.multipleValidity = multipleValidity;
        }

        public PriceDetailsForGuest getPriceDetailsForGuest() {
            return priceDetailsForGuest;
        }

        public void setPriceDetailsForGuest(PriceDetailsForGuest priceDetailsForGuest) {
            this.priceDetailsForGuest = priceDetailsForGuest;
        }

        public ArrayList<FacultiesInfoModel> getCoownerList() {
            return coownerList;
        }

        public void setCoownerList(ArrayList<FacultiesInfoModel> coownerList) {
            this.coownerList = coownerList;
        }

        public CoownerMeta getCoownerMeta() {
            return coownerMeta;
        }

        public void setCoownerMeta(CoownerMeta coownerMeta) {
            this.coownerMeta = coownerMeta;
        }

        public BatchDetailsModel.LiveCard getGoLiveCard() {
            return goLiveCard;
        }

        public void setGoLiveCard(BatchDetailsModel.LiveCard goLiveCard) {
            this.goLiveCard = goLiveCard;
        }

        public BatchDetailsModel.LiveCard getLiveCard() {
            return liveCard;
        }

        public void setLiveCard(BatchDetailsModel.LiveCard liveCard) {
            this.liveCard = liveCard;
        }

        public BatchDetailsModel.LiveCard getZoomLiveCard() {
            return zoomLiveCard;
        }

        public void setZoomLiveCard(BatchDetailsModel.LiveCard zoomLiveCard) {
            this.zoomLiveCard = zoomLiveCard;
        }

        public UpcomingLiveClasses getUpcomingLiveClasses() {
            return upcomingLiveClasses;
        }

        public void setUpcomingLiveClasses(UpcomingLiveClasses upcomingLiveClasses) {
            this.upcomingLiveClasses = upcomingLiveClasses;
        }

        public Likes getLikes() {
            return likes;
        }

        public void setLikes(Likes likes) {
            this.likes = likes;
        }

        public Label getLabel() {
            return label;
        }

        public void setLabel(Label label) {
            this.label = label;
        }

        public SamplingLabel getSamplingLabel() {
            return samplingLabel;
        }

        public void setSamplingLabel(SamplingLabel samplingLabel) {
            this.samplingLabel = samplingLabel;
        }

        public ImportInfo getImportInfo() {
            return importInfo;
        }

        public void setImportInfo(ImportInfo importInfo) {
            this.importInfo = importInfo;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<Category> categories) {
            this.categories = categories;
        }

        public ArrayList<CourseFooterModel> getCardData() {
            return cardData;
        }

        public void setCardData(ArrayList<CourseFooterModel> cardData) {
            this.cardData = cardData;
        }

        public UserShipmentAddress getUserShipmentAddress() {
            return userShipmentAddress;
        }

        public void setUserShipmentAddress(UserShipmentAddress userShipmentAddress) {
            this.userShipmentAddress = userShipmentAddress;
        }

        public CertificateDetail getCertificateDetail() {
            return certificateDetail;
        }

        public void setCertificateDetail(CertificateDetail certificateDetail) {
            this.certificateDetail = certificateDetail;
        }

        public Resources getResources() {
            return resources;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        public VideoRestrictionModel getVideoRestrictionModel() {
            return videoRestrictionModel;
        }

        public void setVideoRestrictionModel(VideoRestrictionModel videoRestrictionModel) {
            this.videoRestrictionModel = videoRestrictionModel;
        }

        public SamplingData getSamplingData() {
            return samplingData;
        }

        public void setSamplingData(SamplingData samplingData) {
            this.samplingData = samplingData;
        }

        public VideoDisclaimerModel getVideoDisclaimerModel() {
            return videoDisclaimerModel;
        }

        public void setVideoDisclaimerModel(VideoDisclaimerModel videoDisclaimerModel) {
            this.videoDisclaimerModel = videoDisclaimerModel;
        }

        public PriceDetails getPriceDetails() {
            return priceDetails;
        }

        public void setPriceDetails(PriceDetails priceDetails) {
            this.priceDetails = priceDetails;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public UserBaseModel getChatUser() {
            return chatUser;
        }

        public void setChatUser(UserBaseModel chatUser) {
            this.chatUser = chatUser;
        }

        public ArrayList<ContentBaseModel> getFreeContent() {
            return freeContent;
        }

        public void setFreeContent(ArrayList<ContentBaseModel> freeContent) {
            this.freeContent = freeContent;
        }

        public EndSessionCard getEndSessionCard() {
            return endSessionCard;
        }

        public void setEndSessionCard(EndSessionCard endSessionCard) {
            this.endSessionCard = endSessionCard;
        }
    }

    /** Name, description, picture and links of a course. */
    public static class Details {

        private String name;
        private String shareUrl;
        private String thumbnail;
        private String shareStatus;
        private String courseExpiresAt;
        private String duration;
        private String description;
        private String tncUrl;
        private Integer isAvailableOnWeb;

        public Details() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(String shareStatus) {
            this.shareStatus = shareStatus;
        }

        public String getCourseExpiresAt() {
            return courseExpiresAt;
        }

        public void setCourseExpiresAt(String courseExpiresAt) {
            this.courseExpiresAt = courseExpiresAt;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTncUrl() {
            return tncUrl;
        }

        public void setTncUrl(String tncUrl) {
            this.tncUrl = tncUrl;
        }

        public Integer getIsAvailableOnWeb() {
            return isAvailableOnWeb;
        }

        public void setIsAvailableOnWeb(Integer isAvailableOnWeb) {
            this.isAvailableOnWeb = isAvailableOnWeb;
        }
    }

    /** Flags and numbers about a course and the viewer's relation to it. */
    public static class MetaData {

        private int id;
        private int isLiked;
        private Integer toShowShareObjects;
        private Integer canEditPermissions;
        private Integer canPublishCourse;
        private Integer hasCoupon;
        private Integer hasViewed;
        private Integer isPhysicalDeliveryEnabled;
        private Integer showSignUp;
        private Integer isOwn;
        private Integer isReselling;
        private Integer isPurchased;
        private Integer isFeatured;
        private Integer isPriceEditable;
        private Integer isResellerUpdated;
        private Integer isPublished;
        private Integer isRecommendedCourseAvailable;
        private Object maxDiscount;
        private String recommendTitle;
        private String recommendMessage;
        private Float price;

        public MetaData() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public Integer getToShowShareObjects() {
            return toShowShareObjects;
        }

        public void setToShowShareObjects(Integer toShowShareObjects) {
            this.toShowShareObjects = toShowShareObjects;
        }

        public Integer getCanEditPermissions() {
            return canEditPermissions;
        }

        public void setCanEditPermissions(Integer canEditPermissions) {
            this.canEditPermissions = canEditPermissions;
        }

        public Integer getCanPublishCourse() {
            return canPublishCourse;
        }

        public void setCanPublishCourse(Integer canPublishCourse) {
            this.canPublishCourse = canPublishCourse;
        }

        public Integer getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(Integer hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public Integer getHasViewed() {
            return hasViewed;
        }

        public void setHasViewed(Integer hasViewed) {
            this.hasViewed = hasViewed;
        }

        public Integer getIsPhysicalDeliveryEnabled() {
            return isPhysicalDeliveryEnabled;
        }

        public void setIsPhysicalDeliveryEnabled(Integer isPhysicalDeliveryEnabled) {
            this.isPhysicalDeliveryEnabled = isPhysicalDeliveryEnabled;
        }

        public Integer getShowSignUp() {
            return showSignUp;
        }

        public void setShowSignUp(Integer showSignUp) {
            this.showSignUp = showSignUp;
        }

        public Integer getIsOwn() {
            return isOwn;
        }

        public void setIsOwn(Integer isOwn) {
            this.isOwn = isOwn;
        }

        public Integer getIsReselling() {
            return isReselling;
        }

        public void setIsReselling(Integer isReselling) {
            this.isReselling = isReselling;
        }

        public Integer getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(Integer isPurchased) {
            this.isPurchased = isPurchased;
        }

        public Integer getIsFeatured() {
            return isFeatured;
        }

        public void setIsFeatured(Integer isFeatured) {
            this.isFeatured = isFeatured;
        }

        public Integer getIsPriceEditable() {
            return isPriceEditable;
        }

        public void setIsPriceEditable(Integer isPriceEditable) {
            this.isPriceEditable = isPriceEditable;
        }

        public Integer getIsResellerUpdated() {
            return isResellerUpdated;
        }

        public void setIsResellerUpdated(Integer isResellerUpdated) {
            this.isResellerUpdated = isResellerUpdated;
        }

        public Integer getIsPublished() {
            return isPublished;
        }

        public void setIsPublished(Integer isPublished) {
            this.isPublished = isPublished;
        }

        public Integer getIsRecommendedCourseAvailable() {
            return isRecommendedCourseAvailable;
        }

        public void setIsRecommendedCourseAvailable(Integer isRecommendedCourseAvailable) {
            this.isRecommendedCourseAvailable = isRecommendedCourseAvailable;
        }

        public Object getMaxDiscount() {
            return maxDiscount;
        }

        public void setMaxDiscount(Object maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public String getRecommendMessage() {
            return recommendMessage;
        }

        public void setRecommendMessage(String recommendMessage) {
            this.recommendMessage = recommendMessage;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }
    }

    /** The course owner's contact details and resell permissions. */
    public static class CreatedBy {

        private String phoneNumber;
        private String name;
        private String institute;
        private ArrayList<ResellPermissionModel> sharedPermissions;

        public CreatedBy() {
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInstitute() {
            return institute;
        }

        public void setInstitute(String institute) {
            this.institute = institute;
        }

        public ArrayList<ResellPermissionModel> getSharedPermissions() {
            return sharedPermissions;
        }

        public void setSharedPermissions(ArrayList<ResellPermissionModel> sharedPermissions) {
            this.sharedPermissions = sharedPermissions;
        }
    }

    /** Receipt of a course purchase. */
    public static class PaymentSummary {

        private String receiptUrl;
        private String amount;
        private String receiptDate;

        public PaymentSummary() {
        }

        public String getReceiptUrl() {
            return receiptUrl;
        }

        public void setReceiptUrl(String receiptUrl) {
            this.receiptUrl = receiptUrl;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReceiptDate() {
            return receiptDate;
        }

        public void setReceiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
        }
    }

    /** Instalment plan and state of a course purchase. */
    public static class Installments {

        private PaidInstallmentSummary paidInstallmentSummary;
        private Integer purchasedViaInstallment;
        private InstallmentPaymentData installmentPaymentData;
        private InstallmentEmblem installmentEmblem;
        private InstallmentsData installmentData;
        private String stateOfPurchase;

        public Installments() {
        }

        public PaidInstallmentSummary getPaidInstallmentSummary() {
            return paidInstallmentSummary;
        }

        public void setPaidInstallmentSummary(PaidInstallmentSummary paidInstallmentSummary) {
            this.paidInstallmentSummary = paidInstallmentSummary;
        }

        public Integer getPurchasedViaInstallment() {
            return purchasedViaInstallment;
        }

        public void setPurchasedViaInstallment(Integer purchasedViaInstallment) {
            this.purchasedViaInstallment = purchasedViaInstallment;
        }

        public InstallmentPaymentData getInstallmentPaymentData() {
            return installmentPaymentData;
        }

        public void setInstallmentPaymentData(InstallmentPaymentData installmentPaymentData) {
            this.installmentPaymentData = installmentPaymentData;
        }

        public InstallmentEmblem getInstallmentEmblem() {
            return installmentEmblem;
        }

        public void setInstallmentEmblem(InstallmentEmblem installmentEmblem) {
            this.installmentEmblem = installmentEmblem;
        }

        public InstallmentsData getInstallmentData() {
            return installmentData;
        }

        public void setInstallmentData(InstallmentsData installmentData) {
            this.installmentData = installmentData;
        }

        public String getStateOfPurchase() {
            return stateOfPurchase;
        }

        public void setStateOfPurchase(String stateOfPurchase) {
            this.stateOfPurchase = stateOfPurchase;
        }
    }

    /** Summary of the instalments paid, with a button. */
    public static class PaidInstallmentSummary {

        private ButtonModel buttonModel;
        private ArrayList<InfoItem> info;

        public PaidInstallmentSummary() {
        }

        public ButtonModel getButtonModel() {
            return buttonModel;
        }

        public void setButtonModel(ButtonModel buttonModel) {
            this.buttonModel = buttonModel;
        }

        public ArrayList<InfoItem> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<InfoItem> info) {
            this.info = info;
        }
    }

    /** A button with its text and deeplink. */
    public static class ButtonModel {

        private DeeplinkModel deeplink;
        private String text;

        public ButtonModel() {
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** A key and a coloured value of an instalment summary. */
    public static class InfoItem {

        private String key;
        private ColoredText value;

        public InfoItem() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ColoredText getValue() {
            return value;
        }

        public void setValue(ColoredText value) {
            this.value = value;
        }
    }

    /** A text with its colour. */
    public static class ColoredText {

        private String text;
        private String color;

        public ColoredText() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /** Amount and text of the next instalment. */
    public static class InstallmentPaymentData {

        private Long purchaseAmount;
        private String purchaseText;

        public InstallmentPaymentData() {
        }

        public Long getPurchaseAmount() {
            return purchaseAmount;
        }

        public void setPurchaseAmount(Long purchaseAmount) {
            this.purchaseAmount = purchaseAmount;
        }

        public String getPurchaseText() {
            return purchaseText;
        }

        public void setPurchaseText(String purchaseText) {
            this.purchaseText = purchaseText;
        }
    }

    /** Banner that offers paying by instalments. */
    public static class InstallmentEmblem {

        private String icon;
        private String heading;
        private String text;
        private String arrowIcon;
        private DeeplinkModel deeplink;

        public InstallmentEmblem() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getArrowIcon() {
            return arrowIcon;
        }

        public void setArrowIcon(String arrowIcon) {
            this.arrowIcon = arrowIcon;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }
    }

    /** Banner about the instalments of a purchased course. */
    public static class InstallmentsData {

        private String icon;
        private String heading;
        private String text;
        private String arrowIcon;
        private DeeplinkModel deeplink;

        public InstallmentsData() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getArrowIcon() {
            return arrowIcon;
        }

        public void setArrowIcon(String arrowIcon) {
            this.arrowIcon = arrowIcon;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }
    }

    /** A state (region) the buyer can pick: key and name. */
    public static class States {

        private String key;
        private String name;

        public States() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** Whether printed material is shipped, and when. */
    public static class PhysicalShipment {

        private Integer isPhysicalDeliveryEnabled;
        private String icon;
        private String text;
        private String tentativeDeliveryDays;

        public PhysicalShipment() {
        }

        public Integer getIsPhysicalDeliveryEnabled() {
            return isPhysicalDeliveryEnabled;
        }

        public void setIsPhysicalDeliveryEnabled(Integer isPhysicalDeliveryEnabled) {
            this.isPhysicalDeliveryEnabled = isPhysicalDeliveryEnabled;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTentativeDeliveryDays() {
            return tentativeDeliveryDays;
        }

        public void setTentativeDeliveryDays(String tentativeDeliveryDays) {
            this.tentativeDeliveryDays = tentativeDeliveryDays;
        }
    }

    /** Coupons and label shown to a guest. */
    public static class PriceDetailsForGuest {

        private ArrayList<CouponsModel> couponsList;
        private CouponLabelModel label;

        public PriceDetailsForGuest() {
        }

        public ArrayList<CouponsModel> getCouponsList() {
            return couponsList;
        }

        public void setCouponsList(ArrayList<CouponsModel> couponsList) {
            this.couponsList = couponsList;
        }

        public CouponLabelModel getLabel() {
            return label;
        }

        public void setLabel(CouponLabelModel label) {
            this.label = label;
        }
    }

    /** Header of the co-owner section. */
    public static class CoownerMeta {

        private String header;
        private Boolean isNew;

        public CoownerMeta() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public Boolean getIsNew() {
            return isNew;
        }

        public void setIsNew(Boolean isNew) {
            this.isNew = isNew;
        }
    }

    /** The upcoming live classes of a course. */
    public static class UpcomingLiveClasses {

        private String text;
        private String subText;
        private ArrayList<UpcomingLiveModel> upcomingLiveClasses;
        private Integer isViewAllEnabled;

        public UpcomingLiveClasses() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public ArrayList<UpcomingLiveModel> getUpcomingLiveClasses() {
            return upcomingLiveClasses;
        }

        public void setUpcomingLiveClasses(ArrayList<UpcomingLiveModel> upcomingLiveClasses) {
            this.upcomingLiveClasses = upcomingLiveClasses;
        }

        public Integer getIsViewAllEnabled() {
            return isViewAllEnabled;
        }

        public void setIsViewAllEnabled(Integer isViewAllEnabled) {
            this.isViewAllEnabled = isViewAllEnabled;
        }
    }

    /** Like count of a course with its icon. */
    public static class Likes {

        private String icon;
        private String value;

        public Likes() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** A coloured label on the course. */
    public static class Label {

        private String text;
        private String txtColor;
        private String bgColor;

        public Label() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxtColor() {
            return txtColor;
        }

        public void setTxtColor(String txtColor) {
            this.txtColor = txtColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /** The label of a trial (sampling) course. */
    public static class SamplingLabel {

        private String text;
        private String txtColor;

        public SamplingLabel() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxtColor() {
            return txtColor;
        }

        public void setTxtColor(String txtColor) {
            this.txtColor = txtColor;
        }
    }

    /** Note on an imported course. */
    public static class ImportInfo {

        private String text;

        public ImportInfo() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** A category of a course with its sub-categories. */
    public static class Category {

        private String name;
        private ArrayList<SubCat> subCat;

        public Category() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<SubCat> getSubCat() {
            return subCat;
        }

        public void setSubCat(ArrayList<SubCat> subCat) {
            this.subCat = subCat;
        }
    }

    /** A sub-category of a course. */
    public static class SubCat {

        private String name;

        public SubCat() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The buyer's delivery address. */
    public static class UserShipmentAddress {

        private String phoneNumber;
        private String address;
        private Integer deliveryAddressId;

        public UserShipmentAddress() {
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getDeliveryAddressId() {
            return deliveryAddressId;
        }

        public void setDeliveryAddressId(Integer deliveryAddressId) {
            this.deliveryAddressId = deliveryAddressId;
        }
    }

    /** Certificate banner of a course. */
    public static class CertificateDetail {

        private String icon;
        private String text;
        private String subText;
        private String nextIcon;
        private DeeplinkModel deeplink;

        public CertificateDetail() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public String getNextIcon() {
            return nextIcon;
        }

        public void setNextIcon(String nextIcon) {
            this.nextIcon = nextIcon;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }
    }

    /** Counts of videos, files and tests in a course. */
    public static class Resources {

        private Integer videos;
        private Integer files;
        private Integer tests;

        public Resources() {
        }

        public Integer getVideos() {
            return videos;
        }

        public void setVideos(Integer videos) {
            this.videos = videos;
        }

        public Integer getFiles() {
            return files;
        }

        public void setFiles(Integer files) {
            this.files = files;
        }

        public Integer getTests() {
            return tests;
        }

        public void setTests(Integer tests) {
            this.tests = tests;
        }
    }

    /** Video viewing limits of a course. */
    public static class VideoRestrictionModel {

        private Integer isWebVideoAllowed;
        private Integer isVideoRestricted;
        private ArrayList<String> restrictionTexts;

        public VideoRestrictionModel() {
        }

        public Integer getIsWebVideoAllowed() {
            return isWebVideoAllowed;
        }

        public void setIsWebVideoAllowed(Integer isWebVideoAllowed) {
            this.isWebVideoAllowed = isWebVideoAllowed;
        }

        public Integer getIsVideoRestricted() {
            return isVideoRestricted;
        }

        public void setIsVideoRestricted(Integer isVideoRestricted) {
            this.isVideoRestricted = isVideoRestricted;
        }

        public ArrayList<String> getRestrictionTexts() {
            return restrictionTexts;
        }

        public void setRestrictionTexts(ArrayList<String> restrictionTexts) {
            this.restrictionTexts = restrictionTexts;
        }
    }

    /** Trial (sampling) settings of a course. */
    public static class SamplingData {

        private Integer isEnabled;
        private Integer showHint;
        private String hintText;

        public SamplingData() {
        }

        public Integer getIsEnabled() {
            return isEnabled;
        }

        public void setIsEnabled(Integer isEnabled) {
            this.isEnabled = isEnabled;
        }

        public Integer getShowHint() {
            return showHint;
        }

        public void setShowHint(Integer showHint) {
            this.showHint = showHint;
        }

        public String getHintText() {
            return hintText;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }
    }

    /** Disclaimers on views and duration of the videos. */
    public static class VideoDisclaimerModel {

        private OverviewRestrictionInfoModel restrictionViewsModel;
        private OverviewRestrictionInfoModel restrictionDurationModel;

        public VideoDisclaimerModel() {
        }

        public OverviewRestrictionInfoModel getRestrictionViewsModel() {
            return restrictionViewsModel;
        }

        public void setRestrictionViewsModel(OverviewRestrictionInfoModel restrictionViewsModel) {
            this.restrictionViewsModel = restrictionViewsModel;
        }

        public OverviewRestrictionInfoModel getRestrictionDurationModel() {
            return restrictionDurationModel;
        }

        public void setRestrictionDurationModel(OverviewRestrictionInfoModel restrictionDurationModel) {
            this.restrictionDurationModel = restrictionDurationModel;
        }
    }

    /** A restriction heading with its lines. */
    public static class OverviewRestrictionInfoModel {

        private String subHeading;
        private ArrayList<String> textList;

        public OverviewRestrictionInfoModel() {
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public ArrayList<String> getTextList() {
            return textList;
        }

        public void setTextList(ArrayList<String> textList) {
            this.textList = textList;
        }
    }

    /** Price, discount, charges and payable amount of a course. */
    public static class PriceDetails {

        private Float coursePrice;
        private Float discount;
        private Float handlingCharges;
        private long totalPayableAmount;
        private Long totalAmount;
        private Integer isPreview;
        private Integer isPriceDetails;
        private ResalePricingModel resalePricing;
        private PriceBreakupModel priceBreakup;
        private String tncUrl;

        public PriceDetails() {
        }

        public Float getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(Float coursePrice) {
            this.coursePrice = coursePrice;
        }

        public Float getDiscount() {
            return discount;
        }

        public void setDiscount(Float discount) {
            this.discount = discount;
        }

        public Float getHandlingCharges() {
            return handlingCharges;
        }

        public void setHandlingCharges(Float handlingCharges) {
            this.handlingCharges = handlingCharges;
        }

        public long getTotalPayableAmount() {
            return totalPayableAmount;
        }

        public void setTotalPayableAmount(long totalPayableAmount) {
            this.totalPayableAmount = totalPayableAmount;
        }

        public Long getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Long totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Integer getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(Integer isPreview) {
            this.isPreview = isPreview;
        }

        public Integer getIsPriceDetails() {
            return isPriceDetails;
        }

        public void setIsPriceDetails(Integer isPriceDetails) {
            this.isPriceDetails = isPriceDetails;
        }

        public ResalePricingModel getResalePricing() {
            return resalePricing;
        }

        public void setResalePricing(ResalePricingModel resalePricing) {
            this.resalePricing = resalePricing;
        }

        public PriceBreakupModel getPriceBreakup() {
            return priceBreakup;
        }

        public void setPriceBreakup(PriceBreakupModel priceBreakup) {
            this.priceBreakup = priceBreakup;
        }

        public String getTncUrl() {
            return tncUrl;
        }

        public void setTncUrl(String tncUrl) {
            this.tncUrl = tncUrl;
        }
    }

    /** Purchase offer shown when a trial session ends. */
    public static class EndSessionCard {

        private String title;
        private String courseImageUrl;
        private String courseName;
        private String price;
        private String discount;
        private String handlingChargesText;
        private String text;
        private String buttonText;
        private BottomDrawerFooter bottomDrawerFooter;

        public EndSessionCard() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseImageUrl() {
            return courseImageUrl;
        }

        public void setCourseImageUrl(String courseImageUrl) {
            this.courseImageUrl = courseImageUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getHandlingChargesText() {
            return handlingChargesText;
        }

        public void setHandlingChargesText(String handlingChargesText) {
            this.handlingChargesText = handlingChargesText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public BottomDrawerFooter getBottomDrawerFooter() {
            return bottomDrawerFooter;
        }

        public void setBottomDrawerFooter(BottomDrawerFooter bottomDrawerFooter) {
            this.bottomDrawerFooter = bottomDrawerFooter;
        }
    }

    /** Footer of the purchase offer sheet. */
    public static class BottomDrawerFooter {

        private String icon;
        private String heading;
        private String subHeading;
        private Emblem emblem;

        public BottomDrawerFooter() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        public Emblem getEmblem() {
            return emblem;
        }

        public void setEmblem(Emblem emblem) {
            this.emblem = emblem;
        }
    }

    /** A coloured label. */
    public static class Emblem {

        private String text;
        private String txtColor;

        public Emblem() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTxtColor() {
            return txtColor;
        }

        public void setTxtColor(String txtColor) {
            this.txtColor = txtColor;
        }
    }
}
