package app.data.model.wellenia.courseIn;

import java.util.ArrayList;

/** Sub-categories offered for a category, with the add and edit options. */
public class SubCategoryModel {

    private Integer addCategory;
    private Integer addSubCategory;
    private String editScreenName;
    private ArrayList<SubCategory> subCategoryList;

    public SubCategoryModel() {
    }

    public Integer getAddCategory() {
        return addCategory;
    }

    public void setAddCategory(Integer addCategory) {
        this.addCategory = addCategory;
    }

    public Integer getAddSubCategory() {
        return addSubCategory;
    }

    public void setAddSubCategory(Integer addSubCategory) {
        this.addSubCategory = addSubCategory;
    }

    public String getEditScreenName() {
        return editScreenName;
    }

    public void setEditScreenName(String editScreenName) {
        this.editScreenName = editScreenName;
    }

    public ArrayList<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(ArrayList<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /** A sub-category with its parent. */
    public static class SubCategory {

        private int id;
        private int parentId;

        public SubCategory() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }
}
