/* Stand-in for the social sign-in SDK's access token: uid, token and expiry time. */
package bq;

public final class a_2 {

    private String uid;
    private String token;
    private long expiresTime;

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String token) {
        this.token = token;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public long d() {
        return expiresTime;
    }
}
