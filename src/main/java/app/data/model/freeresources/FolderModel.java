package app.data.model.freeresources;

import app.data.model.base.NameId;
import java.util.ArrayList;

/** A resource folder with its tags. */
public class FolderModel {

    private int id;
    private String name;
    private ArrayList<NameId> tags;

    public FolderModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<NameId> getTags() {
        return tags;
    }

    public void setTags(ArrayList<NameId> tags) {
        this.tags = tags;
    }
}
