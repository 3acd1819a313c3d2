/* Stand-in for the image loader's rounded displayer: Universal Image Loader's, corner radius in px. */
package bg;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class b_2 extends RoundedBitmapDisplayer {

    public b_2(int cornerRadius) {
        super(cornerRadius);
    }
}
