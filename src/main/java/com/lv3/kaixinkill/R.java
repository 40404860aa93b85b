package com.lv3.kaixinkill;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int loading_animation_list=0x7f040002;
        public static final int progress_bar_anim=0x7f040003;
        public static final int slide_left_in=0x7f040004;
        public static final int slide_left_out=0x7f040005;
        public static final int slide_right_in=0x7f040006;
        public static final int slide_right_out=0x7f040007;
        public static final int tran_pre_in=0x7f040008;
        public static final int tran_pre_out=0x7f040009;
    }
    public static final class attr {
        public static final int colorFillOff=0x7f010006;
        public static final int colorFillOn=0x7f010005;
        public static final int colorFillPressedOn=0x7f010007;
        public static final int colorFillPressedOff=0x7f010008;
        public static final int colorOutlineOff=0x7f010003;
        public static final int colorOutlineOn=0x7f010002;
        public static final int colorOutlinePressed=0x7f010004;
        public static final int icon_src=0x7f010012;
        public static final int line_color=0x7f01000f;
        public static final int line_dynamic_dimen=0x7f01000d;
        public static final int line_margin_side=0x7f01000c;
        public static final int line_stroke_width=0x7f01000e;
        public static final int point_color=0x7f010011;
        public static final int point_size=0x7f010010;
        public static final int polygonRotation=0x7f01000a;
        public static final int polygonVertices=0x7f010009;
        public static final int ptrAdapterViewBackground=0x7f010025;
        public static final int ptrAnimationStyle=0x7f010021;
        public static final int ptrDrawable=0x7f01001b;
        public static final int ptrDrawableBottom=0x7f010027;
        public static final int ptrDrawableEnd=0x7f01001d;
        public static final int ptrDrawableStart=0x7f01001c;
        public static final int ptrDrawableTop=0x7f010026;
        public static final int ptrHeaderBackground=0x7f010016;
        public static final int ptrHeaderSubTextColor=0x7f010018;
        public static final int ptrHeaderTextAppearance=0x7f01001f;
        public static final int ptrHeaderTextColor=0x7f010017;
        public static final int ptrListViewExtrasEnabled=0x7f010023;
        public static final int ptrMode=0x7f010019;
        public static final int ptrOverScroll=0x7f01001e;
        public static final int ptrRefreshableViewBackground=0x7f010015;
        public static final int ptrRotateDrawableWhilePulling=0x7f010024;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010022;
        public static final int ptrShowIndicator=0x7f01001a;
        public static final int ptrSubHeaderTextAppearance=0x7f010020;
        public static final int strokeWidth=0x7f01000b;
        public static final int Img=0x7f010014;
        public static final int Text=0x7f010013;
        public static final int borderRadius=0x7f010000;
        public static final int type=0x7f010001;
    }
    public static final class color {
        public static final int blue=0x7f06001b;
        public static final int midou_actionbar_bg=0x7f060006;
        public static final int midou_activity_bg=0x7f060019;
        public static final int midou_background_gray=0x7f060012;
        public static final int midou_background_light_gray=0x7f060014;
        public static final int midou_background_light_light_gray=0x7f060015;
        public static final int midou_background_red=0x7f060013;
        public static final int midou_background_white=0x7f060011;
        public static final int midou_font_black=0x7f060009;
        public static final int midou_font_default_gray=0x7f060010;
        public static final int midou_font_gray=0x7f06000a;
        public static final int midou_font_gray_one=0x7f06000b;
        public static final int midou_font_green=0x7f06000e;
        public static final int midou_font_orange=0x7f06000c;
        public static final int midou_font_red=0x7f06000d;
        public static final int midou_font_tranparent_white=0x7f06000f;
        public static final int midou_font_white=0x7f060008;
        public static final int midou_item_gray=0x7f060016;
        public static final int midou_item_light_gray=0x7f060017;
        public static final int midou_line_gray=0x7f060018;
        public static final int midou_red=0x7f060007;
        public static final int orange=0x7f06001a;
        public static final int sb__button_text_color=0x7f060004;
        public static final int sb__dim_white=0x7f060003;
        public static final int sb__snack_alert_bkgnd=0x7f060001;
        public static final int sb__snack_bkgnd=0x7f060000;
        public static final int sb__transparent=0x7f060002;
        public static final int sb_button_text_color=0x7f06001c;
        public static final int sb_query_address_btn_text=0x7f06001d;
        public static final int text_color_count_white_gray_red=0x7f06001e;
        public static final int text_color_gray_red=0x7f06001f;
        public static final int text_color_gray_white=0x7f060020;
        public static final int text_color_red_white=0x7f060021;
        public static final int text_color_white_red=0x7f060022;
        public static final int topup_text_color=0x7f060023;
        public static final int transparent=0x7f060005;
        public static final int trucktypes_text_color=0x7f060024;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070008;
        public static final int activity_vertical_margin=0x7f070009;
        public static final int default_0_5=0x7f070018;
        public static final int default_1=0x7f070019;
        public static final int default_10=0x7f070021;
        public static final int default_100=0x7f07004c;
        public static final int default_11=0x7f070022;
        public static final int default_110=0x7f07004d;
        public static final int default_12=0x7f070023;
        public static final int default_120=0x7f07004e;
        public static final int default_125=0x7f07004f;
        public static final int default_13=0x7f070024;
        public static final int default_138=0x7f070050;
        public static final int default_14=0x7f070025;
        public static final int default_145=0x7f070051;
        public static final int default_15=0x7f070026;
        public static final int default_150=0x7f070052;
        public static final int default_16=0x7f070027;
        public static final int default_165=0x7f070053;
        public static final int default_18=0x7f070028;
        public static final int default_180=0x7f070054;
        public static final int default_2=0x7f07001a;
        public static final int default_20=0x7f070029;
        public static final int default_200=0x7f070055;
        public static final int default_21=0x7f07002a;
        public static final int default_22=0x7f07002b;
        public static final int default_23=0x7f07002c;
        public static final int default_24=0x7f07002d;
        public static final int default_25=0x7f07002e;
        public static final int default_250=0x7f070056;
        public static final int default_26=0x7f07002f;
        public static final int default_27=0x7f070030;
        public static final int default_28=0x7f070031;
        public static final int default_28_5=0x7f070032;
        public static final int default_29=0x7f070033;
        public static final int default_3=0x7f07001b;
        public static final int default_30=0x7f070037;
        public static final int default_300=0x7f070057;
        public static final int default_32=0x7f070034;
        public static final int default_320=0x7f070058;
        public static final int default_34=0x7f070035;
        public static final int default_35=0x7f070036;
        public static final int default_365=0x7f070059;
        public static final int default_37=0x7f070038;
        public static final int default_38=0x7f070039;
        public static final int default_385=0x7f07005a;
        public static final int default_39=0x7f07003a;
        public static final int default_4=0x7f07001c;
        public static final int default_40=0x7f07003b;
        public static final int default_42=0x7f07003c;
        public static final int default_42_5=0x7f07003d;
        public static final int default_45=0x7f07003e;
        public static final int default_46=0x7f07003f;
        public static final int default_48=0x7f070040;
        public static final int default_5=0x7f07001d;
        public static final int default_50=0x7f070041;
        public static final int default_52=0x7f070042;
        public static final int default_54=0x7f070043;
        public static final int default_55=0x7f070044;
        public static final int default_59=0x7f070045;
        public static final int default_6=0x7f07001e;
        public static final int default_60=0x7f070046;
        public static final int default_7=0x7f07001f;
        public static final int default_70=0x7f070047;
        public static final int default_75=0x7f070048;
        public static final int default_8=0x7f070020;
        public static final int default_80=0x7f070049;
        public static final int default_86=0x7f07004a;
        public static final int default_90=0x7f07004b;
        public static final int default_button_padding=0x7f07000b;
        public static final int default_textfield_padding=0x7f07000a;
        public static final int header_footer_left_right_padding=0x7f070003;
        public static final int header_footer_top_bottom_padding=0x7f070004;
        public static final int horizontal_margin=0x7f070005;
        public static final int indicator_corner_radius=0x7f070001;
        public static final int indicator_internal_padding=0x7f070002;
        public static final int indicator_right_padding=0x7f070000;
        public static final int midou_actionbar_height=0x7f07000d;
        public static final int midou_actionbar_margin=0x7f07000e;
        public static final int midou_button_divid=0x7f070013;
        public static final int midou_divid=0x7f070014;
        public static final int midou_font_large=0x7f070011;
        public static final int midou_font_normal=0x7f070010;
        public static final int midou_font_small=0x7f07000f;
        public static final int midou_radius_normal=0x7f070016;
        public static final int midou_radius_small=0x7f070017;
        public static final int midou_text_size_small=0x7f070015;
        public static final int navigation_drawer_width=0x7f07000c;
        public static final int text_size_normal=0x7f070012;
        public static final int vertical_margin_bottom=0x7f070007;
        public static final int vertical_margin_top=0x7f070006;
    }
    public static final class drawable {
        public static final int bar_home=0x7f020000;
        public static final int bar_submenu=0x7f020001;
        public static final int btn_selector_gray_red=0x7f020002;
        public static final int commoncollectcursor1=0x7f020003;
        public static final int commoncollectprogressbkg=0x7f020004;
        public static final int corners_gray_round=0x7f020005;
        public static final int corners_red_round=0x7f020006;
        public static final int default_button_normal=0x7f020007;
        public static final int default_button_pressed=0x7f020008;
        public static final int default_custom_dialog_bg=0x7f020009;
        public static final int default_custom_dialog_btn_normal=0x7f02000a;
        public static final int default_custom_dialog_btn_pressed_bottom_left_radius=0x7f02000b;
        public static final int default_custom_dialog_btn_pressed_bottom_right_radius=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int indicator_btn_circle_shape_normal=0x7f02000e;
        public static final int indicator_btn_circle_shape_pressed=0x7f02000f;
        public static final int loading01=0x7f020010;
        public static final int loading02=0x7f020011;
        public static final int loading03=0x7f020012;
        public static final int loading04=0x7f020013;
        public static final int loading05=0x7f020014;
        public static final int loading06=0x7f020015;
        public static final int loading07=0x7f020016;
        public static final int loading08=0x7f020017;
        public static final int loading09=0x7f020018;
        public static final int loading10=0x7f020019;
        public static final int loading11=0x7f02001a;
        public static final int loading_1=0x7f02001b;
        public static final int loading_2=0x7f02001c;
        public static final int loading_3=0x7f02001d;
        public static final int loading_4=0x7f02001e;
        public static final int loading_5=0x7f02001f;
        public static final int loading_dialog_bg=0x7f020020;
        public static final int pic_startpage=0x7f020021;
        public static final int progress=0x7f020022;
        public static final int selector_actionbar_btn_bg=0x7f020023;
        public static final int selector_actionbar_btn_bg_normal=0x7f020024;
        public static final int selector_actionbar_btn_bg_pressed=0x7f020025;
        public static final int selector_btn_circle_shape=0x7f020026;
        public static final int selector_button_bg=0x7f020027;
        public static final int selector_costom_lbtn_bg=0x7f020028;
        public static final int selector_costom_rbtn_bg=0x7f020029;
        public static final int selector_textfield_bg=0x7f02002a;
        public static final int textfield_default_holo=0x7f02002b;
        public static final int textfield_default_holo_light=0x7f02002c;
        public static final int toast_iv=0x7f02002d;
        public static final int umeng_common_gradient_green=0x7f02002e;
        public static final int umeng_common_gradient_orange=0x7f02002f;
        public static final int umeng_common_gradient_red=0x7f020030;
        public static final int warning=0x7f020031;
    }
    public static final class id {
        public static final int TextView01=0x7f080018;
        public static final int appStartTip=0x7f080016;
        public static final int auto_focus=0x7f080000;
        public static final int bar_home=0x7f08002a;
        public static final int bar_layout=0x7f080027;
        public static final int bar_submenu=0x7f08002b;
        public static final int bar_title=0x7f080028;
        public static final int both=0x7f08000b;
        public static final int circle=0x7f080009;
        public static final int close=0x7f08001c;
        public static final int content=0x7f080026;
        public static final int custom_dialog_btn_left=0x7f080021;
        public static final int custom_dialog_btn_right=0x7f080023;
        public static final int custom_dialog_btn_vertical_interval=0x7f080022;
        public static final int custom_dialog_text=0x7f080020;
        public static final int custom_dialog_title=0x7f08001e;
        public static final int custom_dialog_title_line=0x7f08001f;
        public static final int decode=0x7f080001;
        public static final int decode_failed=0x7f080002;
        public static final int decode_succeeded=0x7f080003;
        public static final int disabled=0x7f08000c;
        public static final int flip=0x7f080012;
        public static final int gridview=0x7f080006;
        public static final int loading=0x7f08002c;
        public static final int mainLayout=0x7f08001a;
        public static final int manualOnly=0x7f08000d;
        public static final int progress=0x7f080025;
        public static final int progressBar=0x7f080017;
        public static final int progressBarCircularIndetermininate=0x7f080029;
        public static final int pullDownFromTop=0x7f08000e;
        public static final int pullFromEnd=0x7f08000f;
        public static final int pullFromStart=0x7f080010;
        public static final int pullUpFromBottom=0x7f080011;
        public static final int quit=0x7f080005;
        public static final int relative=0x7f080014;
        public static final int report=0x7f08001d;
        public static final int restart_preview=0x7f080004;
        public static final int rotate=0x7f080013;
        public static final int round=0x7f08000a;
        public static final int scrollview=0x7f080008;
        public static final int title=0x7f080024;
        public static final int toast_content_tv=0x7f08002e;
        public static final int tv_loading=0x7f08002d;
        public static final int txtView=0x7f08001b;
        public static final int umeng_common_icon_view=0x7f08002f;
        public static final int umeng_common_notification=0x7f080033;
        public static final int umeng_common_notification_controller=0x7f080030;
        public static final int umeng_common_progress_bar=0x7f080036;
        public static final int umeng_common_progress_text=0x7f080035;
        public static final int umeng_common_rich_notification_cancel=0x7f080032;
        public static final int umeng_common_rich_notification_continue=0x7f080031;
        public static final int umeng_common_title=0x7f080034;
        /** 版本号 
         */
        public static final int versionNumber=0x7f080019;
        public static final int videoPlayer=0x7f080015;
        public static final int webview=0x7f080007;
    }
    public static final class layout {
        public static final int activity_cocos2dx_video=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int crashhandler=0x7f030002;
        public static final int item_checkbox=0x7f030003;
        public static final int kaixinkill_custom_dialog=0x7f030004;
        public static final int kaixinkill_notification_update_app=0x7f030005;
        public static final int midou_actionbar=0x7f030006;
        public static final int midou_loadingdialog=0x7f030007;
        public static final int toast=0x7f030008;
        public static final int umeng_common_download_notification=0x7f030009;
    }
    public static final class raw {
        public static final int res=0x7f0a0000;
    }
    public static final class string {
        public static final int app_name=0x7f050009;
        public static final int app_network_receiver=0x7f05000a;
        public static final int appStartTip=0x7f05000e;
        public static final int cancle=0x7f05000c;
        public static final int cc_permit=0x7f050001;
        public static final int cc_permit_open_url=0x7f050000;
        public static final int cc_refuse=0x7f050002;
        public static final int cities=0x7f050011;
        public static final int confirm=0x7f05000f;
        public static final int main_navigation_home=0x7f05000b;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f050006;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f050008;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f050007;
        public static final int pull_to_refresh_pull_label=0x7f050003;
        public static final int pull_to_refresh_refreshing_label=0x7f050005;
        public static final int pull_to_refresh_release_label=0x7f050004;
        public static final int self_location=0x7f050010;
        public static final int sure=0x7f05000d;
        public static final int umeng_common_action_cancel=0x7f050016;
        public static final int umeng_common_action_continue=0x7f050015;
        public static final int umeng_common_action_info_exist=0x7f050012;
        public static final int umeng_common_action_pause=0x7f050014;
        public static final int umeng_common_download_failed=0x7f05001c;
        public static final int umeng_common_download_finish=0x7f05001d;
        public static final int umeng_common_download_notification_prefix=0x7f050017;
        public static final int umeng_common_icon=0x7f050020;
        public static final int umeng_common_info_interrupt=0x7f050013;
        public static final int umeng_common_network_break_alert=0x7f05001b;
        public static final int umeng_common_patch_finish=0x7f05001e;
        public static final int umeng_common_pause_notification_prefix=0x7f050018;
        public static final int umeng_common_silent_download_finish=0x7f05001f;
        public static final int umeng_common_start_download_notification=0x7f050019;
        public static final int umeng_common_start_patch_notification=0x7f05001a;
    }
    public static final class style {
        public static final int AnimationActivity=0x7f090002;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int AppTheme_Button=0x7f090006;
        public static final int AppTheme_CircleButton=0x7f09000c;
        public static final int AppTheme_DialogStyle=0x7f090008;
        public static final int AppTheme_DialogStyle_Animation=0x7f090009;
        public static final int AppTheme_Divider=0x7f090007;
        public static final int AppTheme_EditText=0x7f090003;
        public static final int AppTheme_HorizontalDivider=0x7f09000b;
        public static final int AppTheme_TextView=0x7f090004;
        public static final int AppTheme_VerticalDivider=0x7f09000a;
        public static final int NavPage=0x7f09000d;
        public static final int dialog=0x7f090005;
        public static final int layout_width_height_ff=0x7f090010;
        public static final int layout_width_height_fm=0x7f090014;
        public static final int layout_width_height_fw=0x7f090011;
        public static final int layout_width_height_mf=0x7f090013;
        public static final int layout_width_height_mm=0x7f09000e;
        public static final int layout_width_height_mw=0x7f090015;
        public static final int layout_width_height_wf=0x7f090012;
        public static final int layout_width_height_wm=0x7f090016;
        public static final int layout_width_height_ww=0x7f09000f;
        public static final int line_horizontal=0x7f090018;
        public static final int line_vertical=0x7f090017;
    }
    public static final class styleable {
        public static final int[] FlexibleRatingBar = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        public static final int FlexibleRatingBar_colorFillOff = 4;
        public static final int FlexibleRatingBar_colorFillOn = 3;
        public static final int FlexibleRatingBar_colorFillPressedOff = 6;
        public static final int FlexibleRatingBar_colorFillPressedOn = 5;
        public static final int FlexibleRatingBar_colorOutlineOff = 1;
        public static final int FlexibleRatingBar_colorOutlineOn = 0;
        public static final int FlexibleRatingBar_colorOutlinePressed = 2;
        public static final int FlexibleRatingBar_polygonRotation = 8;
        public static final int FlexibleRatingBar_polygonVertices = 7;
        public static final int FlexibleRatingBar_strokeWidth = 9;
        public static final int[] MyCheckBox = {
            0x7f010013, 0x7f010014
        };
        public static final int MyCheckBox_Img = 1;
        public static final int MyCheckBox_Text = 0;
        public static final int[] PullToRefresh = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] UnderLineLinearLayout = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int UnderLineLinearLayout_icon_src = 6;
        public static final int UnderLineLinearLayout_line_color = 3;
        public static final int UnderLineLinearLayout_line_dynamic_dimen = 1;
        public static final int UnderLineLinearLayout_line_margin_side = 0;
        public static final int UnderLineLinearLayout_line_stroke_width = 2;
        public static final int UnderLineLinearLayout_point_color = 5;
        public static final int UnderLineLinearLayout_point_size = 4;
        public static final int[] roundImageView = {
            0x7f010000, 0x7f010001
        };
        public static final int roundImageView_borderRadius = 0;
        public static final int roundImageView_type = 1;
    }
}
