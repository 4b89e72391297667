package app.data.model.freeresources;

import app.data.model.base.NameId;
import java.util.ArrayList;

/** Reply of getTags: the resource tags. */
public class TagsListModel {

    private TagsList tagsList;

    public TagsListModel() {
    }

    public TagsList getTagsList() {
        return tagsList;
    }

    public void setTagsList(TagsList tagsList) {
        this.tagsList = tagsList;
    }

    /** List part of the tags reply. */
    public static class TagsList {

        private ArrayList<NameId> list;

        public TagsList() {
        }

        public ArrayList<NameId> getList() {
            return list;
        }

        public void setList(ArrayList<NameId> list) {
            this.list = list;
        }
    }
}
