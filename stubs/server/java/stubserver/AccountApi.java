package stubserver;

/* Stand-in server: the requests and pages of the app's account area. */
final class AccountApi {

    static void register(StubServer s) {
    }
}
