package com.example.videodating;

public final class R {

    public static final class attr {
        public static final int maxHeight = 2130969358;
        public static final int password_box_hasInput_backgroundDrawable = 2130969461;
        public static final int password_box_highLight_backgroundDrawable = 2130969462;
        public static final int password_box_locked_backgroundDrawable = 2130969463;
        public static final int password_box_notInput_backgroundDrawable = 2130969464;
        public static final int password_box_setMargin = 2130969465;
        public static final int password_box_setNumber = 2130969466;
        public static final int password_box_setSize = 2130969467;
        public static final int password_cursorBackgroundDrawable = 2130969468;
        public static final int password_cursorColor = 2130969469;
        public static final int password_cursorFrequencyMillisecond = 2130969470;
        public static final int password_cursorHeight = 2130969471;
        public static final int password_cursorWidth = 2130969472;
        public static final int password_enableCursor = 2130969473;
        public static final int password_enableHideBoxWhenNotInput = 2130969474;
        public static final int password_enableHideCode = 2130969475;
        public static final int password_enableHideCodeSetText = 2130969476;
        public static final int password_enableHighLight = 2130969477;
        public static final int password_enableLockTextView = 2130969478;
        public static final int password_enableSoftKeyboardAutoClose = 2130969479;
        public static final int password_enableSoftKeyboardAutoShow = 2130969480;
        public static final int password_setViewBackground = 2130969481;
        public static final int password_text_setColor = 2130969482;
        public static final int password_text_setInputType = 2130969483;
        public static final int password_text_setIsBold = 2130969484;
        public static final int password_text_setSize = 2130969485;
        public static final int sbl_animation = 2130969573;
        public static final int sbl_default_color = 2130969574;
        public static final int sbl_distance = 2130969575;
        public static final int sbl_distanceType = 2130969576;
        public static final int sbl_indicatorType = 2130969577;
        public static final int sbl_length = 2130969578;
        public static final int sbl_num = 2130969579;
        public static final int sbl_radius = 2130969580;
        public static final int sbl_radius_selected = 2130969581;
        public static final int sbl_selected_color = 2130969582;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099788;
        public static final int colorPrimary = 2131099789;
        public static final int colorPrimaryDark = 2131099790;
        public static final int color_000000 = 2131099791;
        public static final int color_10_000 = 2131099792;
        public static final int color_10_white = 2131099793;
        public static final int color_111111 = 2131099794;
        public static final int color_12_888888 = 2131099795;
        public static final int color_12_CF2F2F = 2131099796;
        public static final int color_20_000 = 2131099797;
        public static final int color_24_000 = 2131099798;
        public static final int color_24_white = 2131099799;
        public static final int color_252528 = 2131099800;
        public static final int color_2C2C2C = 2131099801;
        public static final int color_30_white = 2131099802;
        public static final int color_333333 = 2131099803;
        public static final int color_3A5375 = 2131099804;
        public static final int color_40_000 = 2131099805;
        public static final int color_4A4A4A = 2131099806;
        public static final int color_50_white = 2131099807;
        public static final int color_70_000 = 2131099808;
        public static final int color_70_white = 2131099809;
        public static final int color_777777 = 2131099810;
        public static final int color_80_white = 2131099811;
        public static final int color_875B1C = 2131099812;
        public static final int color_888888 = 2131099813;
        public static final int color_9000 = 2131099814;
        public static final int color_999999 = 2131099815;
        public static final int color_CF2F2F = 2131099816;
        public static final int color_DCB472 = 2131099817;
        public static final int color_DDA76B = 2131099818;
        public static final int color_DDDDDD = 2131099819;
        public static final int color_E49E48 = 2131099820;
        public static final int color_E6E6E6 = 2131099821;
        public static final int color_FB4B44 = 2131099822;
        public static final int color_FFF9EE = 2131099823;
        public static final int color_aaa = 2131099824;
        public static final int color_aaaaaa = 2131099825;
        public static final int color_eee = 2131099826;
        public static final int color_f8f8f8 = 2131099827;
        public static final int color_touming = 2131099831;
        public static final int color_white = 2131099832;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_10 = 2131165407;
        public static final int dimen_13 = 2131165408;
        public static final int dimen_17 = 2131165409;
        public static final int dimen_5 = 2131165410;
        public static final int fab_margin = 2131165451;
        public static final int h0 = 2131165457;
        public static final int h1 = 2131165458;
        public static final int h10 = 2131165459;
        public static final int h100 = 2131165460;
        public static final int h105 = 2131165461;
        public static final int h11 = 2131165462;
        public static final int h12 = 2131165463;
        public static final int h120 = 2131165464;
        public static final int h13 = 2131165465;
        public static final int h15 = 2131165466;
        public static final int h18 = 2131165467;
        public static final int h20 = 2131165468;
        public static final int h22 = 2131165469;
        public static final int h24 = 2131165470;
        public static final int h25 = 2131165471;
        public static final int h26 = 2131165472;
        public static final int h27 = 2131165473;
        public static final int h28 = 2131165474;
        public static final int h29 = 2131165475;
        public static final int h3 = 2131165476;
        public static final int h30 = 2131165477;
        public static final int h325 = 2131165478;
        public static final int h35 = 2131165479;
        public static final int h40 = 2131165480;
        public static final int h43 = 2131165481;
        public static final int h45 = 2131165482;
        public static final int h48 = 2131165483;
        public static final int h5 = 2131165484;
        public static final int h50 = 2131165485;
        public static final int h55 = 2131165486;
        public static final int h6 = 2131165487;
        public static final int h60 = 2131165488;
        public static final int h65 = 2131165489;
        public static final int h7 = 2131165490;
        public static final int h8 = 2131165491;
        public static final int h80 = 2131165492;
        public static final int h90 = 2131165493;
        public static final int my_bg = 2131165736;
        public static final int statusbar_back = 2131165834;
        public static final int statusbar_title = 2131165835;
        public static final int statusbar_view_height = 2131165836;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231033;
        public static final int ic_launcher_foreground = 2131231034;
        public static final int loadding = 2131231070;
        public static final int ps_image_placeholder = 2131231166;
        public static final int rec_cursor = 2131231186;
        public static final int share_gradient_ddb681_e9cea5_round5 = 2131231206;
        public static final int share_gradient_ff7c81_fc615a_round10 = 2131231207;
        public static final int share_kuangaaaaaa_round5 = 2131231208;
        public static final int share_kuangcccccc_round5 = 2131231209;
        public static final int share_kuangd0d0d0_round5 = 2131231210;
        public static final int share_kuangdddddd_round10 = 2131231211;
        public static final int share_kuange6e6e6_round5 = 2131231212;
        public static final int share_kuangececec_round5 = 2131231213;
        public static final int share_kuangfb4b44_round5 = 2131231214;
        public static final int share_kuangwhite_round5 = 2131231215;
        public static final int share_solid10white_round5 = 2131231216;
        public static final int share_solid24white_roundleft15 = 2131231217;
        public static final int share_solid2c2c2c_round10 = 2131231218;
        public static final int share_solid2c2c2c_round5 = 2131231219;
        public static final int share_solid30white_round10 = 2131231220;
        public static final int share_solid37b478_round20 = 2131231221;
        public static final int share_solid5575ff_round5 = 2131231222;
        public static final int share_solid60000_round5 = 2131231223;
        public static final int share_solid60fb4b44_roundtop5 = 2131231224;
        public static final int share_solid60ffeceb_round5 = 2131231225;
        public static final int share_solid70000_round5 = 2131231226;
        public static final int share_solidd0d0d0_round5 = 2131231227;
        public static final int share_solidefefef_round30 = 2131231228;
        public static final int share_solidf1f1f1_round10 = 2131231229;
        public static final int share_solidf5f5f5_round5 = 2131231230;
        public static final int share_solidf7f7f7_round10 = 2131231231;
        public static final int share_solidfb4b44_round10 = 2131231233;
        public static final int share_solidfb4b44_round30 = 2131231234;
        public static final int share_solidfb4b44_round5 = 2131231235;
        public static final int share_solidfb4b44_roundtop5 = 2131231236;
        public static final int share_solidffeceb_round5 = 2131231237;
        public static final int share_solidfffbf5_kuangca995d_round10 = 2131231238;
        public static final int share_solidwhite_round10 = 2131231239;
        public static final int share_solidwhite_round5 = 2131231240;
        public static final int share_solidwhite_roundtop15 = 2131231241;
        public static final int star = 2131231243;
        public static final int tab_select_image = 2131231250;
        public static final int tab_shouye = 2131231251;
        public static final int tab_txt = 2131231252;
        public static final int tab_txt_ffffff_333333 = 2131231253;
        public static final int tab_txt_ffffff_37b478 = 2131231254;
        public static final int tab_wode = 2131231255;
        public static final int tab_xiaoxi = 2131231256;

        private drawable() {
        }
    }

    public static final class id {
        public static final int BEZIER = 2131361793;
        public static final int BY_DISTANCE = 2131361799;
        public static final int BY_LAYOUT = 2131361800;
        public static final int BY_RADIUS = 2131361801;
        public static final int CIRCLE = 2131361806;
        public static final int CIRCLE_LINE = 2131361807;
        public static final int DateTime = 2131361809;
        public static final int LINE = 2131361814;
        public static final int Number = 2131361820;
        public static final int PROGRESS = 2131361821;
        public static final int Phone = 2131361822;
        public static final int SPRING = 2131361829;
        public static final int Text = 2131361836;
        public static final int agreement = 2131361902;
        public static final int banner = 2131361927;
        public static final int barrier = 2131361930;
        public static final int empty_view = 2131362118;
        public static final int etCode = 2131362124;
        public static final int etContent = 2131362125;
        public static final int etName = 2131362126;
        public static final int etNikeName = 2131362127;
        public static final int etPass = 2131362128;
        public static final int etPass2 = 2131362129;
        public static final int etPassNew = 2131362130;
        public static final int etPassNewTwo = 2131362131;
        public static final int etPhone = 2131362132;
        public static final int etRemark = 2131362133;
        public static final int flPic = 2131362216;
        public static final int frameLayout = 2131362242;
        public static final int gitView = 2131362259;
        public static final int image = 2131362294;
        public static final int imageView = 2131362295;
        public static final int indicator = 2131362322;
        public static final int ivAddFriend = 2131362336;
        public static final int ivAddImage = 2131362337;
        public static final int ivBack = 2131362339;
        public static final int ivBianJi = 2131362340;
        public static final int ivClose = 2131362341;
        public static final int ivDelete = 2131362342;
        public static final int ivDongXiao = 2131362343;
        public static final int ivDuiHao = 2131362344;
        public static final int ivIsVip = 2131362347;
        public static final int ivJiJu = 2131362348;
        public static final int ivJvBao = 2131362349;
        public static final int ivLogo = 2131362350;
        public static final int ivLogoByPhone = 2131362351;
        public static final int ivMeiYan = 2131362352;
        public static final int ivPass = 2131362353;
        public static final int ivPass2 = 2131362354;
        public static final int ivPic = 2131362355;
        public static final int ivQianDao = 2131362358;
        public static final int ivSaiXuan = 2131362359;
        public static final int ivUserPic = 2131362360;
        public static final int ivXiaoXi = 2131362361;
        public static final int ivZuanShi = 2131362362;
        public static final int iv_back = 2131362364;
        public static final int iv_back_title = 2131362365;
        public static final int iv_right_logo = 2131362372;
        public static final int iv_right_title_logo = 2131362373;
        public static final int llAll = 2131362397;
        public static final int llBottom = 2131362398;
        public static final int llCaoZuo = 2131362399;
        public static final int llImage = 2131362400;
        public static final int llInfo = 2131362401;
        public static final int llLeftAndRight = 2131362402;
        public static final int llMatchSuccess = 2131362403;
        public static final int llMatching = 2131362404;
        public static final int llMoney = 2131362405;
        public static final int llShouYe = 2131362406;
        public static final int llTitle = 2131362407;
        public static final int llTypeALi = 2131362408;
        public static final int llTypeWx = 2131362409;
        public static final int llVipInfo = 2131362410;
        public static final int llWoDe = 2131362411;
        public static final int llXiaoXi = 2131362412;
        public static final int mEditText = 2131362440;
        public static final int mRoot = 2131362441;
        public static final int mTvSend = 2131362442;
        public static final int magicalView = 2131362444;
        public static final int myVideoView = 2131362543;
        public static final int otherVideoView = 2131362583;
        public static final int passwordView = 2131362601;
        public static final int recyclerView = 2131362670;
        public static final int recyclerViewApply = 2131362671;
        public static final int recyclerViewChild = 2131362672;
        public static final int recyclerViewDetail = 2131362673;
        public static final int recyclerViewDiamond = 2131362674;
        public static final int recyclerViewDynamic = 2131362675;
        public static final int recyclerViewJiJu = 2131362676;
        public static final int recyclerViewLabel = 2131362677;
        public static final int recyclerViewMoney = 2131362678;
        public static final int recyclerViewPeople = 2131362679;
        public static final int recyclerViewPic = 2131362680;
        public static final int recyclerViewPingLun = 2131362681;
        public static final int recyclerViewQuanYi = 2131362682;
        public static final int recyclerViewRiLi = 2131362683;
        public static final int recyclerViewVipType = 2131362684;
        public static final int recyclerViewXiHao = 2131362685;
        public static final int rl_container = 2131362712;
        public static final int rldlgview = 2131362724;
        public static final int sideBar = 2131362799;
        public static final int smartRefreshLayout = 2131362805;
        public static final int squareProgress = 2131362827;
        public static final int tabLayout = 2131362859;
        public static final int text = 2131362881;
        public static final int text0 = 2131362882;
        public static final int text1 = 2131362883;
        public static final int text11 = 2131362884;
        public static final int text2 = 2131362885;
        public static final int text22 = 2131362886;
        public static final int text3 = 2131362887;
        public static final int text4 = 2131362888;
        public static final int text5 = 2131362889;
        public static final int text6 = 2131362890;
        public static final int tvAccountSecurity = 2131362943;
        public static final int tvAddFriend = 2131362944;
        public static final int tvBangZhu = 2131362945;
        public static final int tvBindType = 2131362946;
        public static final int tvBirthday = 2131362947;
        public static final int tvBlackList = 2131362948;
        public static final int tvCancel = 2131362950;
        public static final int tvChangePass = 2131362951;
        public static final int tvChangePhone = 2131362952;
        public static final int tvChat = 2131362953;
        public static final int tvCity = 2131362955;
        public static final int tvCommentNumber = 2131362956;
        public static final int tvCommit = 2131362957;
        public static final int tvContent = 2131362958;
        public static final int tvContentNumber = 2131362959;
        public static final int tvDelete = 2131362960;
        public static final int tvDiamondNumber = 2131362961;
        public static final int tvDianZan = 2131362962;
        public static final int tvDistance = 2131362963;
        public static final int tvDongTai = 2131362964;
        public static final int tvForgetPass = 2131362965;
        public static final int tvFuJin = 2131362966;
        public static final int tvFuZhi = 2131362967;
        public static final int tvGetCode = 2131362968;
        public static final int tvGoBinding = 2131362969;
        public static final int tvGoShare = 2131362970;
        public static final int tvGuanYu = 2131362971;
        public static final int tvHeight = 2131362972;
        public static final int tvHuanCun = 2131362973;
        public static final int tvInput = 2131362974;
        public static final int tvInviteNumber = 2131362975;
        public static final int tvJuBao = 2131362976;
        public static final int tvJvJue = 2131362977;
        public static final int tvLaHei = 2131362978;
        public static final int tvLeft = 2131362979;
        public static final int tvLoginByPhone = 2131362980;
        public static final int tvLoginByWx = 2131362981;
        public static final int tvLogout = 2131362982;
        public static final int tvMakeFriend = 2131362983;
        public static final int tvMessage = 2131362984;
        public static final int tvMiddle = 2131362985;
        public static final int tvMoney = 2131362986;
        public static final int tvMoney2 = 2131362987;
        public static final int tvName = 2131362988;
        public static final int tvNan = 2131362989;
        public static final int tvNumber = 2131362990;
        public static final int tvNv = 2131362991;
        public static final int tvPayALi = 2131362992;
        public static final int tvPayWx = 2131362993;
        public static final int tvPhone = 2131362994;
        public static final int tvPiPei = 2131362995;
        public static final int tvPingLun = 2131362996;
        public static final int tvPrice = 2131362997;
        public static final int tvQianDao = 2131362998;
        public static final int tvRemark = 2131362999;
        public static final int tvRight = 2131363000;
        public static final int tvSave = 2131363001;
        public static final int tvSetting = 2131363002;
        public static final int tvStartCall = 2131363003;
        public static final int tvStatus = 2131363004;
        public static final int tvTime = 2131363005;
        public static final int tvTimeOfDay = 2131363006;
        public static final int tvTimeOfMonth = 2131363007;
        public static final int tvTitle = 2131363008;
        public static final int tvTongYi = 2131363009;
        public static final int tvTotalMoney = 2131363010;
        public static final int tvUnRegister = 2131363011;
        public static final int tvUserAge = 2131363012;
        public static final int tvUserAgeAndDistance = 2131363013;
        public static final int tvUserCity = 2131363014;
        public static final int tvUserInfo = 2131363015;
        public static final int tvUserJinBi = 2131363016;
        public static final int tvUserLabel = 2131363017;
        public static final int tvUserName = 2131363018;
        public static final int tvUserPhone = 2131363019;
        public static final int tvUserRemark = 2131363020;
        public static final int tvUserZuanShi = 2131363021;
        public static final int tvVipDetail = 2131363022;
        public static final int tvVipRemark = 2131363023;
        public static final int tvWeight = 2131363024;
        public static final int tvWithdraw = 2131363025;
        public static final int tvXieYiOfUser = 2131363026;
        public static final int tvXieYiOfVip = 2131363027;
        public static final int tvXieYiOfYinSi = 2131363028;
        public static final int tvYaoQing = 2131363029;
        public static final int tvYuE = 2131363030;
        public static final int tv_left_title = 2131363047;
        public static final int tv_right_title = 2131363054;
        public static final int tv_title_title = 2131363061;
        public static final int videoView = 2131363092;
        public static final int view = 2131363101;
        public static final int view1 = 2131363102;
        public static final int view2 = 2131363103;
        public static final int view3 = 2131363104;
        public static final int view5 = 2131363105;
        public static final int viewPager = 2131363107;
        public static final int webView = 2131363122;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_account_security = 2131558428;
        public static final int activity_add_dynamic = 2131558429;
        public static final int activity_agreement = 2131558430;
        public static final int activity_base = 2131558431;
        public static final int activity_bind_ali = 2131558432;
        public static final int activity_bind_phone = 2131558433;
        public static final int activity_bind_wx = 2131558434;
        public static final int activity_black_list = 2131558435;
        public static final int activity_change_pass = 2131558437;
        public static final int activity_chat_c2_c = 2131558438;
        public static final int activity_diamond = 2131558441;
        public static final int activity_diamond_detail = 2131558442;
        public static final int activity_dynamic = 2131558443;
        public static final int activity_dynamic_detail = 2131558444;
        public static final int activity_edit_user_info = 2131558445;
        public static final int activity_fan_kui = 2131558446;
        public static final int activity_help_center = 2131558447;
        public static final int activity_image = 2131558448;
        public static final int activity_invite = 2131558449;
        public static final int activity_ju_bao = 2131558450;
        public static final int activity_login = 2131558451;
        public static final int activity_login_by_pass = 2131558452;
        public static final int activity_login_by_phone = 2131558453;
        public static final int activity_main = 2131558454;
        public static final int activity_matching = 2131558455;
        public static final int activity_matching_record = 2131558456;
        public static final int activity_message_code = 2131558457;
        public static final int activity_message_detail = 2131558458;
        public static final int activity_nearby_people = 2131558460;
        public static final int activity_perfect_info = 2131558461;
        public static final int activity_reset_pass = 2131558462;
        public static final int activity_select_login_type = 2131558463;
        public static final int activity_setting = 2131558464;
        public static final int activity_ti_xian_jlactivity = 2131558465;
        public static final int activity_user_main = 2131558466;
        public static final int activity_video_call = 2131558467;
        public static final int activity_vip_main = 2131558468;
        public static final int activity_wallet = 2131558469;
        public static final int activity_welcome = 2131558470;
        public static final int activity_withdraw = 2131558471;
        public static final int dialog_agreement = 2131558537;
        public static final int dialog_finish_call = 2131558539;
        public static final int dialog_freetime_finishl = 2131558540;
        public static final int dialog_identify_code = 2131558541;
        public static final int dialog_mybase = 2131558542;
        public static final int dialog_no_diamond = 2131558543;
        public static final int dialog_no_free = 2131558544;
        public static final int dialog_not_vip = 2131558545;
        public static final int dialog_pop = 2131558546;
        public static final int dialog_qiandao = 2131558547;
        public static final int dialog_select_lable = 2131558548;
        public static final int dialog_select_pay_type = 2131558549;
        public static final int dialog_share = 2131558550;
        public static final int dialog_shoufei = 2131558551;
        public static final int dialog_start_call = 2131558552;
        public static final int dialog_waiting = 2131558553;
        public static final int fragment_commend_input_dialog = 2131558575;
        public static final int fragment_friend_apply = 2131558577;
        public static final int fragment_friend_list = 2131558578;
        public static final int fragment_image = 2131558579;
        public static final int fragment_shouye = 2131558580;
        public static final int fragment_wode = 2131558581;
        public static final int fragment_xiaoxi = 2131558582;
        public static final int item_add_image = 2131558587;
        public static final int item_add_image1 = 2131558588;
        public static final int item_black_user = 2131558589;
        public static final int item_diamond_money = 2131558591;
        public static final int item_dynamic = 2131558592;
        public static final int item_dynamic_image = 2131558593;
        public static final int item_dynamic_user = 2131558594;
        public static final int item_friend_apply = 2131558596;
        public static final int item_friend_list = 2131558597;
        public static final int item_friend_list_one = 2131558598;
        public static final int item_invite = 2131558599;
        public static final int item_jinbi_consume = 2131558600;
        public static final int item_match_record = 2131558601;
        public static final int item_message = 2131558602;
        public static final int item_nearby_people = 2131558603;
        public static final int item_pinglun = 2131558604;
        public static final int item_pinglun_child = 2131558605;
        public static final int item_qiandao1 = 2131558606;
        public static final int item_qiandao2 = 2131558607;
        public static final int item_select_label = 2131558608;
        public static final int item_tixian_consume = 2131558609;
        public static final int item_user_label = 2131558610;
        public static final int item_user_label2 = 2131558611;
        public static final int item_user_xihao = 2131558612;
        public static final int item_vip_info = 2131558613;
        public static final int item_vip_quanyi = 2131558614;
        public static final int item_withdraw_money = 2131558615;
        public static final int title_base = 2131558773;
        public static final int title_base2 = 2131558774;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_g_ali = 2131689472;
        public static final int ic_g_wx = 2131689473;
        public static final int ic_launcher = 2131689474;
        public static final int ic_launcher_round = 2131689475;
        public static final int icon_back = 2131689476;
        public static final int icon_back2 = 2131689477;
        public static final int icon_biyan = 2131689478;
        public static final int icon_bottom_shouye1 = 2131689479;
        public static final int icon_bottom_shouye2 = 2131689480;
        public static final int icon_bottom_wode1 = 2131689481;
        public static final int icon_bottom_wode2 = 2131689482;
        public static final int icon_bottom_xiaoxi1 = 2131689483;
        public static final int icon_bottom_xiaoxi2 = 2131689484;
        public static final int icon_button_bg = 2131689485;
        public static final int icon_call_add = 2131689486;
        public static final int icon_call_close = 2131689487;
        public static final int icon_call_jvbao = 2131689488;
        public static final int icon_call_meiyan = 2131689489;
        public static final int icon_close = 2131689490;
        public static final int icon_close2 = 2131689491;
        public static final int icon_cuo = 2131689492;
        public static final int icon_delete = 2131689493;
        public static final int icon_dianzan = 2131689494;
        public static final int icon_dianzan_select = 2131689495;
        public static final int icon_guan = 2131689496;
        public static final int icon_image_bg = 2131689497;
        public static final int icon_is_vip = 2131689498;
        public static final int icon_jubao2 = 2131689499;
        public static final int icon_jvbao = 2131689500;
        public static final int icon_logo = 2131689501;
        public static final int icon_no_select = 2131689502;
        public static final int icon_no_zuanshi = 2131689503;
        public static final int icon_not_vip = 2131689504;
        public static final int icon_pinglun = 2131689505;
        public static final int icon_qiandao_zuanshi = 2131689506;
        public static final int icon_right = 2131689507;
        public static final int icon_right2 = 2131689508;
        public static final int icon_saixuan = 2131689509;
        public static final int icon_select = 2131689510;
        public static final int icon_setting_clear = 2131689511;
        public static final int icon_setting_heimingdan = 2131689512;
        public static final int icon_setting_logout = 2131689513;
        public static final int icon_setting_user = 2131689514;
        public static final int icon_setting_vip = 2131689515;
        public static final int icon_setting_yinsi = 2131689516;
        public static final int icon_setting_yonghu = 2131689517;
        public static final int icon_share_bg = 2131689518;
        public static final int icon_shouye_jilu = 2131689519;
        public static final int icon_shouye_meiyan = 2131689520;
        public static final int icon_shouye_qiandao = 2131689521;
        public static final int icon_shouye_saixuan = 2131689522;
        public static final int icon_shouye_texiao = 2131689523;
        public static final int icon_shouye_xingqiu = 2131689524;
        public static final int icon_shouye_zuanshi = 2131689525;
        public static final int icon_suo = 2131689526;
        public static final int icon_tixian_bg = 2131689527;
        public static final int icon_type_select = 2131689528;
        public static final int icon_vip_cishu = 2131689529;
        public static final int icon_vip_info_bg = 2131689530;
        public static final int icon_vip_lishi = 2131689531;
        public static final int icon_vip_song = 2131689532;
        public static final int icon_vip_top_bg = 2131689533;
        public static final int icon_vip_type1 = 2131689534;
        public static final int icon_vip_type2 = 2131689535;
        public static final int icon_wallet_bg = 2131689536;
        public static final int icon_wallet_jinbi = 2131689537;
        public static final int icon_welcome = 2131689538;
        public static final int icon_wode_bangzhu = 2131689539;
        public static final int icon_wode_bianji = 2131689540;
        public static final int icon_wode_guanyu = 2131689541;
        public static final int icon_wode_jinbi = 2131689542;
        public static final int icon_wode_shezhi = 2131689543;
        public static final int icon_wode_vip_bg = 2131689544;
        public static final int icon_wode_xiaoxi = 2131689545;
        public static final int icon_wode_yaoqing = 2131689546;
        public static final int icon_wode_zuanshi = 2131689547;
        public static final int icon_xiangji = 2131689548;
        public static final int icon_xiangji_add = 2131689549;
        public static final int icon_xiangji_add1 = 2131689550;
        public static final int icon_xiaoxi_dongtai = 2131689551;
        public static final int icon_xiaoxi_fujin = 2131689552;
        public static final int icon_xiaoxi_pipei = 2131689553;
        public static final int icon_xiaoxi_xitong = 2131689554;
        public static final int icon_xinsui = 2131689555;
        public static final int icon_yaoqing_bg = 2131689556;
        public static final int icon_yaoqing_bg2 = 2131689557;
        public static final int icon_zhengyan = 2131689558;
        public static final int icon_zuanshi = 2131689559;
        public static final int icon_zuanshi_bg = 2131689560;
        public static final int icon_zuanshi_type = 2131689561;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886411;
        public static final int at_your_in_group = 2131886414;
        public static final int hello_blank_fragment = 2131886665;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951626;
        public static final int AppTheme2 = 2131951627;
        public static final int ClubToolbar = 2131951856;
        public static final int DialogTheme = 2131951859;
        public static final int MyCustomTabTextAppearance = 2131951904;
        public static final int SplashTheme = 2131951965;
        public static final int dialog = 2131952409;
        public static final int font15sp_color_333 = 2131952411;
        public static final int font15sp_white = 2131952412;
        public static final int font17sp_color_333 = 2131952413;
        public static final int font18sp_white = 2131952414;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MaxHeightRecyclerView_maxHeight = 0;
        public static final int PasswordView_password_box_hasInput_backgroundDrawable = 0;
        public static final int PasswordView_password_box_highLight_backgroundDrawable = 1;
        public static final int PasswordView_password_box_locked_backgroundDrawable = 2;
        public static final int PasswordView_password_box_notInput_backgroundDrawable = 3;
        public static final int PasswordView_password_box_setMargin = 4;
        public static final int PasswordView_password_box_setNumber = 5;
        public static final int PasswordView_password_box_setSize = 6;
        public static final int PasswordView_password_cursorBackgroundDrawable = 7;
        public static final int PasswordView_password_cursorColor = 8;
        public static final int PasswordView_password_cursorFrequencyMillisecond = 9;
        public static final int PasswordView_password_cursorHeight = 10;
        public static final int PasswordView_password_cursorWidth = 11;
        public static final int PasswordView_password_enableCursor = 12;
        public static final int PasswordView_password_enableHideBoxWhenNotInput = 13;
        public static final int PasswordView_password_enableHideCode = 14;
        public static final int PasswordView_password_enableHideCodeSetText = 15;
        public static final int PasswordView_password_enableHighLight = 16;
        public static final int PasswordView_password_enableLockTextView = 17;
        public static final int PasswordView_password_enableSoftKeyboardAutoClose = 18;
        public static final int PasswordView_password_enableSoftKeyboardAutoShow = 19;
        public static final int PasswordView_password_setViewBackground = 20;
        public static final int PasswordView_password_text_setColor = 21;
        public static final int PasswordView_password_text_setInputType = 22;
        public static final int PasswordView_password_text_setIsBold = 23;
        public static final int PasswordView_password_text_setSize = 24;
        public static final int ViewPagerIndicator_sbl_animation = 0;
        public static final int ViewPagerIndicator_sbl_default_color = 1;
        public static final int ViewPagerIndicator_sbl_distance = 2;
        public static final int ViewPagerIndicator_sbl_distanceType = 3;
        public static final int ViewPagerIndicator_sbl_indicatorType = 4;
        public static final int ViewPagerIndicator_sbl_length = 5;
        public static final int ViewPagerIndicator_sbl_num = 6;
        public static final int ViewPagerIndicator_sbl_radius = 7;
        public static final int ViewPagerIndicator_sbl_radius_selected = 8;
        public static final int ViewPagerIndicator_sbl_selected_color = 9;
        public static final int[] MaxHeightRecyclerView = {2130969358};
        public static final int[] PasswordView = {2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
                2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473,
                2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481,
                2130969482, 2130969483, 2130969484, 2130969485};
        public static final int[] ViewPagerIndicator = {2130969573, 2130969574, 2130969575, 2130969576, 2130969577,
                2130969578, 2130969579, 2130969580, 2130969581, 2130969582};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int filepath = 2132082691;
        public static final int network_security_config = 2132082692;
        public static final int paths = 2132082693;

        private xml() {
        }
    }

    private R() {
    }
}
