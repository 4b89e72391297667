package app.data.model.batch.overview;

import app.data.model.wellenia.CTAModel;

/** Batch overview types shared with courses. */
public class BatchDetailsModel {

    public BatchDetailsModel() {
    }

    /** The go-live card of a course or class: texts, schedule, calls to action and permissions. */
    public static class LiveCard {

        private Integer isLiveClassEligible;
        private CTAModel cta;
        private CTAModel cta1;
        private CTAModel cta2;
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
        private int showRechargeButton;
        private String eligibilityText;
        private Integer isAgora;

        public LiveCard() {
        }

        public Integer getIsLiveClassEligible() {
            return isLiveClassEligible;
        }

        public void setIsLiveClassEligible(Integer isLiveClassEligible) {
            this.isLiveClassEligible = isLiveClassEligible;
        }

        public CTAModel getCta() {
            return cta;
        }

        public void setCta(CTAModel cta) {
            this.cta = cta;
        }

        public CTAModel getCta1() {
            return cta1;
        }

        public void setCta1(CTAModel cta1) {
            this.cta1 = cta1;
        }

        public CTAModel getCta2() {
            return cta2;
        }

        public void setCta2(CTAModel cta2) {
            this.cta2 = cta2;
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

        public int getShowRechargeButton() {
            return showRechargeButton;
        }

        public void setShowRechargeButton(int showRechargeButton) {
            this.showRechargeButton = showRechargeButton;
        }

        public String getEligibilityText() {
            return eligibilityText;
        }

        public void setEligibilityText(String eligibilityText) {
            this.eligibilityText = eligibilityText;
        }

        public Integer getIsAgora() {
            return isAgora;
        }

        public void setIsAgora(Integer isAgora) {
            this.isAgora = isAgora;
        }

        /** Time label of a live card: start and end epochs or a text, with an icon. */
        public static class Emblem {

            private Long startDateEpoch;
            private Long endDateEpoch;
            private String text;
            private String iconUrl;

            public Emblem() {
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
        }

        /** Coloured status label of a live card. */
        public static class Emblem2 {

            private String text;
            private String color;
            private String bgColor;

            public Emblem2() {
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
        }
    }
}
