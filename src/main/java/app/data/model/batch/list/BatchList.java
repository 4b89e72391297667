package app.data.model.batch.list;

import android.os.Parcel;
import android.os.Parcelable;
import app.data.model.base.BatchBaseModel;
import app.data.model.base.NameId;
import app.data.model.base.StudentBaseModel;
import app.data.model.batch.overview.Timing;
import app.data.model.batch.settings.BatchOwner;
import app.data.model.liveClasses.CreditsExhaustedMessage;
import app.data.model.notices.history.NoticeHistory;
import app.data.model.peerchallenge.ScoreBoardSummary;
import app.data.model.wellenia.CTAModel;
import java.util.ArrayList;

/** A batch with its overview: students, faculties, timings, live cards and announcements. */
public class BatchList extends BatchBaseModel {

    private ArrayList<NameId> subjects;
    private Integer currentStudentsCount;
    private String courseName;
    private ArrayList<Timing> timings;
    private int isArchive;
    private int presentStudents;
    private int absentStudents;
    private LiveCard liveCard;
    private LiveCard zoomLiveCard;
    private ArrayList<NoticeHistory> announcements;
    private ArrayList<StudentBaseModel> students;
    private ArrayList<BatchOwner> faculties;
    private Integer requestedStudentsCount;
    private String shareMessage;
    private String createdDate;
    private ScoreBoardSummary scoreboardSummary;

    public BatchList() {
    }

    @SuppressWarnings("unchecked")
    protected BatchList(Parcel in) {
        super(in);
        subjects = in.createTypedArrayList(NameId.CREATOR);
        currentStudentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        courseName = in.readString();
        timings = in.createTypedArrayList(Timing.CREATOR);
        isArchive = in.readInt();
        presentStudents = in.readInt();
        absentStudents = in.readInt();
        liveCard = in.readParcelable(LiveCard.class.getClassLoader());
        zoomLiveCard = in.readParcelable(LiveCard.class.getClassLoader());
        announcements = in.createTypedArrayList(NoticeHistory.CREATOR);
        students = (ArrayList<StudentBaseModel>) in.readSerializable();
        faculties = (ArrayList<BatchOwner>) in.readSerializable();
        requestedStudentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        shareMessage = in.readString();
        createdDate = in.readString();
        scoreboardSummary = in.readParcelable(ScoreBoardSummary.class.getClassLoader());
    }

    public ArrayList<NameId> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<NameId> subjects) {
        this.subjects = subjects;
    }

    public Integer getCurrentStudentsCount() {
        return currentStudentsCount;
    }

    public void setCurrentStudentsCount(Integer currentStudentsCount) {
        this.currentStudentsCount = currentStudentsCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public ArrayList<Timing> getTimings() {
        return timings;
    }

    public void setTimings(ArrayList<Timing> timings) {
        this.timings = timings;
    }

    public int getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(int isArchive) {
        this.isArchive = isArchive;
    }

    public int getPresentStudents() {
        return presentStudents;
    }

    public void setPresentStudents(int presentStudents) {
        this.presentStudents = presentStudents;
    }

    public int getAbsentStudents() {
        return absentStudents;
    }

    public void setAbsentStudents(int absentStudents) {
        this.absentStudents = absentStudents;
    }

    public LiveCard getLiveCard() {
        return liveCard;
    }

    public void setLiveCard(LiveCard liveCard) {
        this.liveCard = liveCard;
    }

    public LiveCard getZoomLiveCard() {
        return zoomLiveCard;
    }

    public void setZoomLiveCard(LiveCard zoomLiveCard) {
        this.zoomLiveCard = zoomLiveCard;
    }

    public ArrayList<NoticeHistory> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(ArrayList<NoticeHistory> announcements) {
        this.announcements = announcements;
    }

    public ArrayList<StudentBaseModel> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<StudentBaseModel> students) {
        this.students = students;
    }

    public ArrayList<BatchOwner> getFaculties() {
        return faculties;
    }

    public void setFaculties(ArrayList<BatchOwner> faculties) {
        this.faculties = faculties;
    }

    public Integer getRequestedStudentsCount() {
        return requestedStudentsCount;
    }

    public void setRequestedStudentsCount(Integer requestedStudentsCount) {
        this.requestedStudentsCount = requestedStudentsCount;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public ScoreBoardSummary getScoreboardSummary() {
        return scoreboardSummary;
    }

    public void setScoreboardSummary(ScoreBoardSummary scoreboardSummary) {
        this.scoreboardSummary = scoreboardSummary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(subjects);
        dest.writeValue(currentStudentsCount);
        dest.writeString(courseName);
        dest.writeTypedList(timings);
        dest.writeInt(isArchive);
        dest.writeInt(presentStudents);
        dest.writeInt(absentStudents);
        dest.writeParcelable(liveCard, flags);
        dest.writeParcelable(zoomLiveCard, flags);
        dest.writeTypedList(announcements);
        dest.writeSerializable(students);
        dest.writeSerializable(faculties);
        dest.writeValue(requestedStudentsCount);
        dest.writeString(shareMessage);
        dest.writeString(createdDate);
        dest.writeParcelable(scoreboardSummary, flags);
    }

    public static final Creator<BatchList> CREATOR = new Creator<BatchList>() {
        @Override
        public BatchList createFromParcel(Parcel in) {
            return new BatchList(in);
        }

        @Override
        public BatchList[] newArray(int size) {
            return new BatchList[size];
        }
    };

    /** The go-live card of a batch: state texts, schedule, call to action and permissions. */
    public static class LiveCard implements Parcelable {

        private String eligibilityText;
        private Integer showRechargeButton;
        private CTAModel cta;
        private CreditsExhaustedMessage creditsExhaustedMessage;
        private int isLiveClassEligible;
        private Integer liveSessionId;
        private Integer isAgora;
        private String imageUrl;
        private String text;
        private String text1;
        private String text2;
        private Long scheduledTime;
        private Integer canEdit;
        private Integer canDelete;
        private Integer canStartnew;
        private Emblem emblem;
        private Emblem2 emblem2;

        public LiveCard() {
        }

        protected LiveCard(Parcel in) {
            eligibilityText = in.readString();
            showRechargeButton = (Integer) in.readValue(Integer.class.getClassLoader());
            cta = in.readParcelable(CTAModel.class.getClassLoader());
            creditsExhaustedMessage = in.readParcelable(CreditsExhaustedMessage.class.getClassLoader());
            isLiveClassEligible = in.readInt();
            liveSessionId = (Integer) in.readValue(Integer.class.getClassLoader());
            isAgora = (Integer) in.readValue(Integer.class.getClassLoader());
            imageUrl = in.readString();
            text = in.readString();
            text1 = in.readString();
            text2 = in.readString();
            scheduledTime = (Long) in.readValue(Long.class.getClassLoader());
            canEdit = (Integer) in.readValue(Integer.class.getClassLoader());
            canDelete = (Integer) in.readValue(Integer.class.getClassLoader());
            canStartnew = (Integer) in.readValue(Integer.class.getClassLoader());
            emblem = in.readParcelable(Emblem.class.getClassLoader());
            emblem2 = in.readParcelable(Emblem2.class.getClassLoader());
        }

        public String getEligibilityText() {
            return eligibilityText;
        }

        public void setEligibilityText(String eligibilityText) {
            this.eligibilityText = eligibilityText;
        }

        public Integer getShowRechargeButton() {
            return showRechargeButton;
        }

        public void setShowRechargeButton(Integer showRechargeButton) {
            this.showRechargeButton = showRechargeButton;
        }

        public CTAModel getCta() {
            return cta;
        }

        public void setCta(CTAModel cta) {
            this.cta = cta;
        }

        public CreditsExhaustedMessage getCreditsExhaustedMessage() {
            return creditsExhaustedMessage;
        }

        public void setCreditsExhaustedMessage(CreditsExhaustedMessage creditsExhaustedMessage) {
            this.creditsExhaustedMessage = creditsExhaustedMessage;
        }

        public int getIsLiveClassEligible() {
            return isLiveClassEligible;
        }

        public void setIsLiveClassEligible(int isLiveClassEligible) {
            this.isLiveClassEligible = isLiveClassEligible;
        }

        public Integer getLiveSessionId() {
            return liveSessionId;
        }

        public void setLiveSessionId(Integer liveSessionId) {
            this.liveSessionId = liveSessionId;
        }

        public Integer getIsAgora() {
            return isAgora;
        }

        public void setIsAgora(Integer isAgora) {
            this.isAgora = isAgora;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public Long getScheduledTime() {
            return scheduledTime;
        }

        public void setScheduledTime(Long scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        public Integer getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(Integer canEdit) {
            this.canEdit = canEdit;
        }

        public Integer getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(Integer canDelete) {
            this.canDelete = canDelete;
        }

        public Integer getCanStartnew() {
            return canStartnew;
        }

        public void setCanStartnew(Integer canStartnew) {
            this.canStartnew = canStartnew;
        }

        public Emblem getEmblem() {
            return emblem;
        }

        public void setEmblem(Emblem emblem) {
            this.emblem = emblem;
        }

        public Emblem2 getEmblem2() {
            return emblem2;
        }

        public void setEmblem2(Emblem2 emblem2) {
            this.emblem2 = emblem2;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(eligibilityText);
            dest.writeValue(showRechargeButton);
            dest.writeParcelable(cta, flags);
            dest.writeParcelable(creditsExhaustedMessage, flags);
            dest.writeInt(isLiveClassEligible);
            dest.writeValue(liveSessionId);
            dest.writeValue(isAgora);
            dest.writeString(imageUrl);
            dest.writeString(text);
            dest.writeString(text1);
            dest.writeString(text2);
            dest.writeValue(scheduledTime);
            dest.writeValue(canEdit);
            dest.writeValue(canDelete);
            dest.writeValue(canStartnew);
            dest.writeParcelable(emblem, flags);
            dest.writeParcelable(emblem2, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LiveCard> CREATOR = new Creator<LiveCard>() {
            @Override
            public LiveCard createFromParcel(Parcel in) {
                return new LiveCard(in);
            }

            @Override
            public LiveCard[] newArray(int size) {
                return new LiveCard[size];
            }
        };

        /** Time label of a live card: start and end epochs or a text, with an icon. */
        public static class Emblem implements Parcelable {

            private Long startDateEpoch;
            private Long endDateEpoch;
            private String text;
            private String iconUrl;

            public Emblem() {
            }

            protected Emblem(Parcel in) {
                startDateEpoch = (Long) in.readValue(Long.class.getClassLoader());
                endDateEpoch = (Long) in.readValue(Long.class.getClassLoader());
                text = in.readString();
                iconUrl = in.readString();
            }

            public Long getStartDateEpoch() {
                return startDateEpoch;
            }

            public void setStartDateEpoch(Long startDateEpoch) {
                this.startDateEpoch = startDateEpoch;
            }

            public Long getEndDateEpoch() {
                return endDateEpoch;
            }

            public void setEndDateEpoch(Long endDateEpoch) {
                this.endDateEpoch = endDateEpoch;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(startDateEpoch);
                dest.writeValue(endDateEpoch);
                dest.writeString(text);
                dest.writeString(iconUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Emblem> CREATOR = new Creator<Emblem>() {
                @Override
                public Emblem createFromParcel(Parcel in) {
                    return new Emblem(in);
                }

                @Override
                public Emblem[] newArray(int size) {
                    return new Emblem[size];
                }
            };
        }

        /** Coloured status label of a live card. */
        public static class Emblem2 implements Parcelable {

            private String text;
            private String color;
            private String bgColor;

            public Emblem2() {
            }

            protected Emblem2(Parcel in) {
                text = in.readString();
                color = in.readString();
                bgColor = in.readString();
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

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(text);
                dest.writeString(color);
                dest.writeString(bgColor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Emblem2> CREATOR = new Creator<Emblem2>() {
                @Override
                public Emblem2 createFromParcel(Parcel in) {
                    return new Emblem2(in);
                }

                @Override
                public Emblem2[] newArray(int size) {
                    return new Emblem2[size];
                }
            };
        }
    }
}
