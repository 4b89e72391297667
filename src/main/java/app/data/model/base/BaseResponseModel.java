package app.data.model.base;

/** Reply of addAttachments, addCourseAnnouncement, addEnquiryCaretakers and others. */
public class BaseResponseModel {

    public BaseResponseModel() {
    }
}
