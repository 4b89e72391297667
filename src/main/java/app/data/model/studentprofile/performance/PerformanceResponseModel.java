package app.data.model.studentprofile.performance;

/** Reply of getUserPerformance, getUserPerformanceSubTab. */
public class PerformanceResponseModel {

    public PerformanceResponseModel() {
    }
}
