package app.data.model.videostore.overview;

import app.data.model.base.BaseResponseModel;

/** Reply of updateCourseStatus: a message and whether to show the modal. */
public class PublishUnpublishResponseModel extends BaseResponseModel {

    private PublishUnpublishModel publishUnpublishModel;

    public PublishUnpublishResponseModel() {
    }

    public PublishUnpublishModel getPublishUnpublishModel() {
        return publishUnpublishModel;
    }

    public void setPublishUnpublishModel(PublishUnpublishModel publishUnpublishModel) {
        this.publishUnpublishModel = publishUnpublishModel;
    }

    /** Whether the app shows a modal after publishing. */
    public static class PublishUnpublishModel {

        private Integer isOpenModal;

        public PublishUnpublishModel() {
        }

        public Integer getIsOpenModal() {
            return isOpenModal;
        }

        public void setIsOpenModal(Integer isOpenModal) {
            this.isOpenModal = isOpenModal;
        }
    }
}
