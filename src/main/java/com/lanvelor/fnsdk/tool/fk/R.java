package com.lanvelor.fnsdk.tool.fk;

/**
 * 自动引入资源文件，请勿改动！！！
 */
public final class R {
	
	public static final class drawable {
		public static final int fnsdk_demo_app_icon = 0x7f010000;

		private drawable() {}
	}

	public static final class xml {
		public static final int fn_file_paths = 0x7f0e0000;
	}

	public static final class string {
		public static final int fnsdk_demo_app_name = 0x7f040050;
		public static final int hours_ago = 0x7f040051;
		public static final int just_now = 0x7f040052;
		public static final int minutes_ago = 0x7f040073;
	}

	public static final class layout {
		public static final int fnsdk_demo_activity_main_v2 = 0x7f0c0024;
		public static final int fnsdk_demo_div_line = 0x7f0c0025;
		public static final int fnsdk_demo_panel_view = 0x7f0c0026;
		public static final int fnsdk_demo_panel_view_tab_btn = 0x7f0c0027;
		public static final int fnsdk_demo_trace_list_item = 0x7f0c002c;
	}

	public static final class id {
		public static final int fn_btn_clear = 0x7f020072;
		public static final int fn_div_line_title = 0x7f0200bb;
		public static final int fn_layout_all = 0x7f0200d8;
		public static final int fn_layout_custom = 0x7f0200d9;
		public static final int fn_layout_trace = 0x7f0200da;
		public static final int fn_line_for_horizontal = 0x7f0200db;
		public static final int fn_line_for_vertical = 0x7f0200dc;
		public static final int fn_list = 0x7f0200dd;
		public static final int fn_panel_layout = 0x7f0200df;
		public static final int fn_panel_layout_content = 0x7f0200e0;
		public static final int fn_panel_layout_title = 0x7f0200e1;
		public static final int fn_panel_layout_title_extra = 0x7f0200e2;
		public static final int fn_panel_layout_title_tab = 0x7f0200e3;
		public static final int fn_panel_tab_btn = 0x7f0200e4;
		public static final int fn_panel_tab_btn_bg = 0x7f0200e5;
		public static final int fn_title = 0x7f0200f6;
		public static final int fn_trace_tv_expand = 0x7f0200f7;
		public static final int fn_trace_tv_msg = 0x7f0200f8;
	}
}
