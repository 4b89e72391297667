package app.course.overview;

import com.google.gson.annotations.SerializedName;

/** Reply of getShipmentAddresses: the student's saved delivery addresses under data. */
public class StudentAddressResponse {

    @SerializedName("data")
    private StudentAddressData data;

    public StudentAddressResponse() {
    }

    public StudentAddressData studentAddressData() {
        return data;
    }
}
