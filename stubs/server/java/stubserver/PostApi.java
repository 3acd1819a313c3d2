package stubserver;

/* Stand-in server: the requests and pages of the app's post area. */
final class PostApi {

    static void register(StubServer s) {
    }
}
