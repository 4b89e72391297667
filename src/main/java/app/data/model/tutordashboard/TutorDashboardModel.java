package app.data.model.tutordashboard;

/** Reply of getTutorDashboard. */
public class TutorDashboardModel {

    public TutorDashboardModel() {
    }
}
