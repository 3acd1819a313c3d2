package com.priravio.logutils;

public final class R {
	public static final class drawable{
		public static final int phone_info=0x7f02063f;
	}
    public static final class layout {
        public static final int phone_info=0x7f030275;
    }
    public static final class string {
        public static final int error_collecting_logs=0x7f060000;
        public static final int log_empty=0x7f060001;
        public static final int error_temp_collect=0x7f060002;
        public static final int error_no_email=0x7f060003;
        public static final int phone_info = 0x7f060004;
    }
}
