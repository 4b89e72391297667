package app.data.model.tests;

/** Reply of getTestTopics. */
public class TopicsModel {

    public TopicsModel() {
    }
}
