/*
 * An immutable holder for one request's status code, set once in the constructor.
 */
package http;

/** Outcome of one request: the HTTP status, or 0 when the server could not be reached. */
public class RequestStatus {
    private final int code;

    public RequestStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
