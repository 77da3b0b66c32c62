package app.media;

/**
 * Holds the signed-in account, the session that requests for stories carry. Signing in is not
 * part of this app: whoever signs the user in sets it.
 */
public final class AccountManager {

    /**
     * Static, so one value is shared by every screen for the life of the process; null means
     * nobody is signed in.
     */
    private static String currentAccount;

    private AccountManager() {
    }

    /**
     * The signed-in account, or null when nobody is signed in.
     */
    public static String getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Passing null signs the account out.
     */
    public static void setCurrentAccount(final String account) {
        currentAccount = account;
    }
}
