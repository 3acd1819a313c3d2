package pl.droidsonroids.gif;

public final class R {
	public static final class attr {
		public static final int freezesAnimation = 2130771970;
		public static final int gifSource = 2130771968;
		public static final int isOpaque = 2130771969;
	}

	public static final class string {
		public static final int app_name = 2131099653;
	}

	public static final class styleable {
		public static final int GifTextureView_gifSource = 0;
		public static final int[] a;
		public static final int GifTextureView_isOpaque = 1;

		static {
			int[] arrayOfInt = new int[2];
			arrayOfInt[0] = 2130771968;
			arrayOfInt[1] = 2130771969;
			a = arrayOfInt;
		}

		public static final int GifView_freezesAnimation = 0;
		public static final int[] b;

		static {
			int[] arrayOfInt = new int[1];
			arrayOfInt[0] = 2130771970;
			b = arrayOfInt;
		}
	}
}
