package app.data.model.videostore.categories;

import java.util.ArrayList;

/** Reply of getRootCategories and getCategoryList: the categories. */
public class GetCategoriesModel {

    private Data data;

    public GetCategoriesModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** List part of the categories reply. */
    public static class Data {

        private ArrayList<CategoryResponseModel.CategoryResponse> categories;

        public Data() {
        }

        public ArrayList<CategoryResponseModel.CategoryResponse> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<CategoryResponseModel.CategoryResponse> categories) {
            this.categories = categories;
        }
    }
}
