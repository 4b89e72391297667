package app.data.model.base;

import java.util.ArrayList;

/** Reply of the name-and-id listings (subjects, chapters, categories, co-owners). */
public class NameIdModel {

    private Data data;

    public NameIdModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** List part of a name-and-id listing. */
    public static class Data {

        private ArrayList<NameId> list;

        public Data() {
        }

        public ArrayList<NameId> getList() {
            return list;
        }

        public void setList(ArrayList<NameId> list) {
            this.list = list;
        }
    }
}
