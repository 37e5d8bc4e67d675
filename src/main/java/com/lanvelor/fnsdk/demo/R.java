package com.lanvelor.fnsdk.demo;

public final class R {
    public static final class xml {
        public static final int fn_file_paths = 2131558400;
    }

    public static final class drawable {
        public static final int fnsdk_demo_app_icon = 2130837647;
    }
    
    public static final class string {
        public static final int fnsdk_demo_app_name = 2131099728;
    }
    
    public static final class id {
        public static final int fn_btn_clear = 2131230899;
        public static final int fn_div_line_title = 2131230900;
        public static final int fn_layout_all = 2131230901;
        public static final int fn_layout_custom = 2131230902;
        public static final int fn_layout_trace = 2131230903;
        public static final int fn_line_for_horizontal = 2131230904;
        public static final int fn_line_for_vertical = 2131230905;
        public static final int fn_list = 2131230906;
        public static final int fn_panel_layout = 2131230907;
        public static final int fn_panel_layout_content = 2131230908;
        public static final int fn_panel_layout_title = 2131230909;
        public static final int fn_panel_layout_title_extra = 2131230910;
        public static final int fn_panel_layout_title_tab = 2131230911;
        public static final int fn_panel_tab_btn = 2131230912;
        public static final int fn_panel_tab_btn_bg = 2131230913;
        public static final int fn_title = 2131230914;
        public static final int fn_trace_tv_expand = 2131230915;
        public static final int fn_trace_tv_msg = 2131230916;
    }
    
    public static final class layout {
        public static final int fnsdk_demo_activity_main_v2 = 2130968620;
        public static final int fnsdk_demo_div_line = 2130968621;
        public static final int fnsdk_demo_panel_view = 2130968622;
        public static final int fnsdk_demo_panel_view_tab_btn = 2130968623;
        public static final int fnsdk_demo_trace_list_item = 2130968624;
    }
}
