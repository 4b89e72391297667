package app.data.model.wellenia.courseIn;

import java.util.ArrayList;

/**
 * Reply of fetchCategoryData: the categories with their sub-categories that a user picks from, and
 * the add and edit options sent back with a pick.
 */
public class CategoryDataModel {

    private Integer addCategory;
    private Integer addSubCategory;
    private String editScreenName;
    private ArrayList<Category> categories;

    public CategoryDataModel() {
    }

    public Integer getAddCategory() {
        return addCategory;
    }

    public Integer getAddSubCategory() {
        return addSubCategory;
    }

    public String getEditScreenName() {
        return editScreenName;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    /** A category, or a sub-category of one. */
    public static class Category {

        private int id;
        private String name;
        private ArrayList<Category> subCategories;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<Category> getSubCategories() {
            return subCategories;
        }
    }
}
