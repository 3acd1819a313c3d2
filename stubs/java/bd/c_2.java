/* Stand-in for the image loader's display options: Universal Image Loader's DisplayImageOptions. */
package bd;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** Stand-in for the options builder. */
    public static final class a_2 {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Image while loading. */
        public a_2 c(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        /** Image for an empty uri. */
        public a_2 d(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        /** Image when loading fails. */
        public a_2 b(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        /** Cache in memory. */
        public a_2 b(boolean on) {
            builder.cacheInMemory(on);
            return this;
        }

        /** Cache on disk. */
        public a_2 d(boolean on) {
            builder.cacheOnDisk(on);
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public a_2 a(bg.b_2 displayer) {
            builder.displayer(displayer);
            return this;
        }

        /** Builds the options. */
        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
