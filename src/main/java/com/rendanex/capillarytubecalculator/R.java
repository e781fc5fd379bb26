package com.rendanex.capillarytubecalculator;

public final class R {
    public static final class color {
        public static final int black=0x7f060002;
        public static final int blue_dark=0x7f060010;
        public static final int blue_light=0x7f060012;
        public static final int blue_lighter=0x7f060013;
        public static final int blue_medium=0x7f060011;
        public static final int ctc_cellCenter=0x7f060016;
        public static final int ctc_cellEnd=0x7f060017;
        public static final int ctc_cellStart=0x7f060015;
        public static final int ctc_well=0x7f060018;
        public static final int gray_dark=0x7f060005;
        public static final int gray_darker=0x7f060004;
        public static final int gray_darkest=0x7f060003;
        public static final int gray_light=0x7f060007;
        public static final int gray_lighter=0x7f060008;
        public static final int gray_lightest=0x7f060009;
        public static final int gray_medium=0x7f060006;
        public static final int green_dark=0x7f06000d;
        public static final int green_light=0x7f06000f;
        public static final int green_medium=0x7f06000e;
        public static final int red_dark=0x7f06000a;
        public static final int red_light=0x7f06000c;
        public static final int red_medium=0x7f06000b;
        public static final int transparent=0x7f060014;
        public static final int white=0x7f060000;
        public static final int white_almost=0x7f060001;
    }
    public static final class drawable {
        public static final int ctc_cell=0x7f020001;
        public static final int ctc_well=0x7f020002;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
    }
    public static final class dimen {
        public static final int ctc_cellLabel=0x7f070004;
        public static final int ctc_cellOutput=0x7f070005;
        public static final int ctc_cellPaddingHorizontal=0x7f070008;
        public static final int ctc_cellPaddingVertical=0x7f070007;
        public static final int ctc_cellStroke=0x7f070006;
        public static final int ctc_wellMarginTop=0x7f070000;
        public static final int ctc_windowPaddingBottom=0x7f070003;
        public static final int ctc_windowPaddingHorizontal=0x7f070001;
        public static final int ctc_windowPaddingTop=0x7f070002;
        public static final int ctc_wellStroke=0x7f070009;
    }
    public static final class id {
        public static final int textView1=0x7f04000a;
        public static final int coolingSpinner=0x7f04000c;
        public static final int gasSpinner=0x7f04000d;
        public static final int highPressureOutput=0x7f040009;
        public static final int hpSpinner=0x7f04000b;
        public static final int lowPressureOutput=0x7f040007;
        public static final int mediumPressureOutput=0x7f040008;
    }
    public static final class layout {
        public static final int ctc_main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f05000b;
        public static final int hello_world=0x7f05000c;
    }
    public static final class style {
        public static final int CapillaryTubeCalculatorTheme=0x7f080002;
        public static final int ctc_sectionLabel=0x7f080000;
        public static final int spinnerWithBlackSelector=0x7f080001;
    }
}
