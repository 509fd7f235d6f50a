// Stand-in for the user centre SDK: holds the account that the app or a test gives it.
package usercenter;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private final AccountInfo accountInfo = new AccountInfo();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static class AccountInfo {
        public int productId;
        public String accKey;

        public int getProductId() {
            return productId;
        }

        public String getAccKey() {
            return accKey;
        }
    }
}
