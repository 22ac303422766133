package com.talralio.apartmentsabc;

/** ButterKnife R2: the same ids as R, as constants for annotations. */
public final class R2 {

    private R2() {
    }

    public static final class id {
        public static final int cv_advertisement = R.id.cv_advertisement;
        public static final int headerView = R.id.headerView;
        public static final int img_activate_status = R.id.img_activate_status;
        public static final int img_advertisement = R.id.img_advertisement;
        public static final int img_close = R.id.img_close;
        public static final int ivClose = R.id.ivClose;
        public static final int ivQrcode = R.id.ivQrcode;
        public static final int iv_add = R.id.iv_add;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_reduce = R.id.iv_reduce;
        public static final int knowledge_first_view = R.id.knowledge_first_view;
        public static final int knowledge_second_view = R.id.knowledge_second_view;
        public static final int ll_activate_status = R.id.ll_activate_status;
        public static final int ll_continuous_paper = R.id.ll_continuous_paper;
        public static final int ll_print_range = R.id.ll_print_range;
        public static final int ll_range = R.id.ll_range;
        public static final int ll_size_adjustment = R.id.ll_size_adjustment;
        public static final int ll_vertical = R.id.ll_vertical;
        public static final int lottie_activate = R.id.lottie_activate;
        public static final int lottie_device = R.id.lottie_device;
        public static final int lvAdditionalTime = R.id.lvAdditionalTime;
        public static final int mRecyclerView = R.id.mRecyclerView;
        public static final int mRefreshLayout = R.id.mRefreshLayout;
        public static final int recyclerview = R.id.recyclerview;
        public static final int seek_bar = R.id.seek_bar;
        public static final int tvBindOther = R.id.tvBindOther;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tvExitBind = R.id.tvExitBind;
        public static final int tvIsOpen = R.id.tvIsOpen;
        public static final int tvKnow = R.id.tvKnow;
        public static final int tvOpen = R.id.tvOpen;
        public static final int tvSyncTip = R.id.tvSyncTip;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTitleTime = R.id.tvTitleTime;
        public static final int tv_a4_length = R.id.tv_a4_length;
        public static final int tv_a4_paper = R.id.tv_a4_paper;
        public static final int tv_activate_result = R.id.tv_activate_result;
        public static final int tv_activate_status = R.id.tv_activate_status;
        public static final int tv_again = R.id.tv_again;
        public static final int tv_chroma_low = R.id.tv_chroma_low;
        public static final int tv_chroma_medium = R.id.tv_chroma_medium;
        public static final int tv_chroma_thin = R.id.tv_chroma_thin;
        public static final int tv_close = R.id.tv_close;
        public static final int tv_complete = R.id.tv_complete;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_copies = R.id.tv_copies;
        public static final int tv_device_name = R.id.tv_device_name;
        public static final int tv_end_page = R.id.tv_end_page;
        public static final int tv_fold_paper = R.id.tv_fold_paper;
        public static final int tv_go_home = R.id.tv_go_home;
        public static final int tv_grade_title = R.id.tv_grade_title;
        public static final int tv_knowledge_point_size = R.id.tv_knowledge_point_size;
        public static final int tv_physical_length = R.id.tv_physical_length;
        public static final int tv_pic_test_print = R.id.tv_pic_test_print;
        public static final int tv_print_type_tip = R.id.tv_print_type_tip;
        public static final int tv_problem = R.id.tv_problem;
        public static final int tv_problem_first = R.id.tv_problem_first;
        public static final int tv_roll_paper = R.id.tv_roll_paper;
        public static final int tv_start_page = R.id.tv_start_page;
        public static final int tv_test_print = R.id.tv_test_print;
    }
}
