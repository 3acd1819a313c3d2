/* Stand-in for a helper built on a Context; nothing of it is called. */
package f;

import android.content.Context;

public final class a_2 {

    public a_2(Context context) {
    }
}
