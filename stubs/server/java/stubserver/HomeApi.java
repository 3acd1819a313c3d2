package stubserver;

/* Stand-in server: the requests and pages of the app's home area. */
final class HomeApi {

    static void register(StubServer s) {
    }
}
