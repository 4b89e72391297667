package app.data.model.antmedia;

/** The sender of a socket chat message. */
public class User {
    private int id;
    private String name;
    private String imageUrl;

    public User(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
}
