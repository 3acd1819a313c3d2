/*
 * An immutable title and url pair for a share. Being Serializable, it can travel as an Intent
 * extra. Both values are stored as given, null included.
 */
package share;

import java.io.Serializable;

/** What a share sends: the page's title and url. */
public class ShareContent implements Serializable {

    private final String title;
    private final String url;

    public ShareContent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
