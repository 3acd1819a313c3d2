package stubserver;

/* Stand-in server: the requests and pages of the app's module area. */
final class ModuleApi {

    static void register(StubServer s) {
    }
}
