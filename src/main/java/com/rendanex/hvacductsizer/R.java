package com.rendanex.hvacductsizer;

public final class R {
    public static final class array {
        public static final int unitEntries=0x7f0a0000;
        public static final int unitValuess=0x7f0a0001;
        public static final int unitValues=0x7f0a0002;
        public static final int ductRoughness=0x7f0a0006;
        public static final int ductShape=0x7f0a0005;
        public static final int evenOdd=0x7f0a0004;
        public static final int unitTypes=0x7f0a0003;
    }
    public static final class color {
        public static final int white=0x7f060000;
        public static final int white_almost=0x7f060001;
        public static final int black=0x7f060002;
        public static final int gray_darkest=0x7f060003;
        public static final int gray_darker=0x7f060004;
        public static final int gray_dark=0x7f060005;
        public static final int gray_medium=0x7f060006;
        public static final int gray_light=0x7f060007;
        public static final int gray_lighter=0x7f060008;
        public static final int gray_lightest=0x7f060009;
        public static final int red_dark=0x7f06000a;
        public static final int red_medium=0x7f06000b;
        public static final int red_light=0x7f06000c;
        public static final int green_dark=0x7f06000d;
        public static final int green_medium=0x7f06000e;
        public static final int green_light=0x7f06000f;
        public static final int blue_dark=0x7f060010;
        public static final int blue_medium=0x7f060011;
        public static final int blue_light=0x7f060012;
        public static final int blue_lighter=0x7f060013;
        public static final int transparent=0x7f060014;
        public static final int ds_cellStart=0x7f06001d;
        public static final int ds_cellCenter=0x7f06001e;
        public static final int ds_cellEnd=0x7f06001f;
        public static final int ds_well=0x7f060020;
    }
    public static final class dimen {
        public static final int ds_sliderPaddingHorizontal=0x7f070017;
        public static final int ds_cellStroke=0x7f070018;
        public static final int ds_cellPaddingVertical=0x7f070019;
        public static final int ds_cellPaddingHorizontal=0x7f07001a;
        public static final int ds_cellLabel=0x7f07001b;
        public static final int ds_preferenceLabel=0x7f07001c;
        public static final int ds_preferenceInputNumeric=0x7f07001d;
        public static final int ds_cellOutputNumeric=0x7f07001e;
        public static final int ds_cellInputNumeric=0x7f07001f;
        public static final int ds_wellStroke=0x7f070020;
        public static final int ds_cellOutputPaddingRight=0x7f070021;
        public static final int ds_windowPaddingHorizontal=0x7f070022;
        public static final int ds_windowPaddingTop=0x7f070023;
        public static final int ds_windowPaddingBottom=0x7f070024;
        public static final int ds_wellMarginTop=0x7f070025;
    }
    public static final class drawable {
        public static final int ic_tab_airflow=0x7f020013;
        public static final int ic_tab_airflow_selected=0x7f020014;
        public static final int ic_tab_airflow_unselected=0x7f020015;
        public static final int ic_tab_dimension=0x7f020016;
        public static final int ic_tab_dimension_selected=0x7f020017;
        public static final int ic_tab_dimension_unselected=0x7f020018;
        public static final int ic_tab_preference_unselected=0x7f020025;
        public static final int ic_tab_preference_selected=0x7f020024;
        public static final int ic_tab_preference=0x7f020023;
        public static final int ds_cell=0x7f020003;
        public static final int ds_well=0x7f020006;
        public static final int ds_ic_option_mail=0x7f020005;
        public static final int ds_ic_option_help=0x7f020004;
        public static final int progress=0x7f020035;
        public static final int progress_unfill=0x7f020037;
        public static final int progress_fill=0x7f020036;
        public static final int icon=0x7f02002e;
    }
    public static final class id {
        public static final int LinearLayout03=0x7f040037;
        public static final int TextInput01=0x7f040035;
        public static final int Spinner03=0x7f040015;
        public static final int EditText03=0x7f040019;
        public static final int Label01=0x7f040018;
        public static final int Spinner01=0x7f040014;
        public static final int EditText04=0x7f04001b;
        public static final int Label02=0x7f04001a;
        public static final int Spinner02=0x7f040016;
        public static final int EditText05=0x7f04001d;
        public static final int Label03=0x7f04001c;
        public static final int TextInput02=0x7f040036;
        public static final int Spinner04=0x7f040017;
        public static final int EditText06=0x7f04001f;
        public static final int Label04=0x7f04001e;
        public static final int TextInput03=0x7f040038;
        public static final int EditText07=0x7f040021;
        public static final int Label05=0x7f040020;
        public static final int TextInput04=0x7f040039;
        public static final int EditText08=0x7f040023;
        public static final int Label06=0x7f040022;
        public static final int TextInput05=0x7f04003a;
        public static final int EditText09=0x7f040025;
        public static final int Label07=0x7f040024;
        public static final int TextInput06=0x7f04003b;
        public static final int EditText10=0x7f040027;
        public static final int Label08=0x7f040026;
        public static final int TextInput07=0x7f04003c;
        public static final int EditText11=0x7f040029;
        public static final int Label09=0x7f040028;
        public static final int EditText12=0x7f04002b;
        public static final int Label12=0x7f04002a;
        public static final int SeekBar01=0x7f04003e;
        public static final int Button01=0x7f04003f;
        public static final int LinearLayout08=0x7f040041;
        public static final int TextInput08=0x7f04003d;
        public static final int EditText13=0x7f04002d;
        public static final int Label13=0x7f04002c;
        public static final int SeekBar02=0x7f040040;
        public static final int LinearLayout15=0x7f040032;
        public static final int Label14=0x7f04002e;
        public static final int TextInput15=0x7f040033;
        public static final int Label15=0x7f040030;
        public static final int TextInput16=0x7f040034;
        public static final int EditText14=0x7f04002f;
        public static final int EditText15=0x7f040031;
        public static final int SeekBar03=0x7f040042;
        public static final int LinearLayoutI1=0x7f040043;
        public static final int EditTextI1=0x7f040061;
        public static final int LabelI1=0x7f040060;
        public static final int SeekBar1=0x7f040062;
        public static final int LinearLayoutO1a=0x7f04005f;
        public static final int TextView1a=0x7f040044;
        public static final int TextView1b=0x7f040045;
        public static final int TextView1c=0x7f040046;
        public static final int LinearLayoutI2=0x7f040047;
        public static final int EditTextI2=0x7f040065;
        public static final int LabelI2=0x7f040064;
        public static final int SeekBar2=0x7f040066;
        public static final int LinearLayoutO2a=0x7f040063;
        public static final int TextView2a=0x7f040048;
        public static final int TextView2b=0x7f040049;
        public static final int TextView2c=0x7f04004a;
        public static final int LinearLayoutI3=0x7f04004b;
        public static final int EditTextI3=0x7f040069;
        public static final int LabelI3=0x7f040068;
        public static final int SeekBar3=0x7f04006a;
        public static final int LinearLayoutO3a=0x7f040067;
        public static final int TextView3a=0x7f04004c;
        public static final int TextView3b=0x7f04004d;
        public static final int TextView3c=0x7f04004e;
        public static final int LinearLayoutI4=0x7f04004f;
        public static final int EditTextI4=0x7f04006d;
        public static final int SeekBar4=0x7f04006e;
        public static final int LinearLayoutO4a=0x7f04006b;
        public static final int TextView4a=0x7f040050;
        public static final int TextView4b=0x7f040051;
        public static final int TextView4c=0x7f040052;
        public static final int ButtonI4=0x7f04006c;
        public static final int LinearLayoutI5=0x7f040053;
        public static final int LinearLayoutI6=0x7f040057;
        public static final int LinearLayoutI7=0x7f04005b;
        public static final int TextView5a=0x7f040054;
        public static final int TextView5b=0x7f040055;
        public static final int TextView5c=0x7f040056;
        public static final int TextView6a=0x7f040058;
        public static final int TextView6b=0x7f040059;
        public static final int TextView6c=0x7f04005a;
        public static final int TextView7a=0x7f04005c;
        public static final int TextView7b=0x7f04005d;
        public static final int TextView7c=0x7f04005e;
        public static final int realtabcontent=0x7f04000e;
        public static final int preferencesButton=0x7f04000f;
        public static final int optionsButton=0x7f040010;
        public static final int optionListItemIcon=0x7f040011;
        public static final int optionListItemLabel=0x7f040012;
        public static final int optionListItemDetail=0x7f040013;
    }
    public static final class integer {
        public static final int ds_preferenceInputWeight=0x7f090001;
        public static final int ds_preferenceLabelWeight=0x7f090000;
    }
    public static final class layout {
        public static final int ds_main=0x7f030002;
        public static final int ds_options_list_item=0x7f030003;
        public static final int ds_preferences=0x7f030004;
        public static final int ds_sizeby_airflow=0x7f030005;
        public static final int ds_sizeby_dimensions=0x7f030006;
    }
    public static final class string {
        public static final int hello=0x7f05000d;
        public static final int app_name=0x7f05000b;
    }
    public static final class style {
        public static final int HVACDuctSizerTheme=0x7f080009;
        public static final int ds_sectionLabel=0x7f080008;
        public static final int whiteLabel=0x7f080003;
        public static final int seekBar=0x7f080004;
        public static final int spinnerWithBlackSelector=0x7f080001;
    }
}
