package app.data.model.batch.batchtiming;

import app.data.model.batch.overview.Timing;
import java.util.ArrayList;

/** Reply of getBatchClassTimings: the class timings of a batch. */
public class BatchTimingModel {

    private Data data;

    public BatchTimingModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Timings part of the batch timing reply. */
    public static class Data {

        private ArrayList<Timing> timings;

        public Data() {
        }

        public ArrayList<Timing> getTimings() {
            return timings;
        }

        public void setTimings(ArrayList<Timing> timings) {
            this.timings = timings;
        }
    }
}
