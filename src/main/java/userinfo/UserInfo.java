package userinfo;

/** The logged-in driver as the tracking SDK sees it. */
public class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
