package cn.dalderio.meddic;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int text_size_large=0x7f050001;
        public static final int text_size_medium=0x7f050000;
        public static final int text_size_small=0x7f050002;
    }
    public static final class drawable {
        public static final int about_blue=0x7f020000;
        public static final int about_grey=0x7f020001;
        public static final int dict_blue=0x7f020002;
        public static final int dict_grey=0x7f020003;
        public static final int drugquery_blue=0x7f020004;
        public static final int drugquery_grey=0x7f020005;
        public static final int ic_tab_about=0x7f020006;
        public static final int ic_tab_dict=0x7f020007;
        public static final int ic_tab_drugquery=0x7f020008;
        public static final int ic_tab_medcalc=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int medcalc_blue=0x7f02000b;
        public static final int medcalc_grey=0x7f02000c;
    }
    public static final class id {
        public static final int aboutus=0x7f080013;
        public static final int actvWord=0x7f08000d;
        public static final int alias_info=0x7f080004;
        public static final int application_info=0x7f080006;
        public static final int attention_info=0x7f080009;
        public static final int breif=0x7f080001;
        public static final int chinese=0x7f08000b;
        public static final int chinese_info=0x7f080002;
        public static final int drugInfo=0x7f08000f;
        public static final int drugList=0x7f08000e;
        public static final int english=0x7f08000c;
        public static final int english_info=0x7f080003;
        public static final int healthcare_info=0x7f080005;
        public static final int login=0x7f080010;
        public static final int norms_info=0x7f08000a;
        public static final int setting=0x7f080011;
        public static final int sideeffect_info=0x7f080008;
        public static final int update=0x7f080012;
        public static final int usage_info=0x7f080007;
        public static final int version=0x7f080000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int druginfo=0x7f030001;
        public static final int druglist=0x7f030002;
        public static final int drugquery=0x7f030003;
        public static final int main=0x7f030004;
        public static final int notready=0x7f030005;
    }
    public static final class menu {
        public static final int menu_main=0x7f070000;
    }
    public static final class raw {
        public static final int dictionary=0x7f040000;
    }
    public static final class string {
        public static final int aboutus=0x7f060006;
        public static final int app_name=0x7f060000;
        public static final int brief=0x7f060007;
        public static final int login=0x7f060002;
        public static final int logout=0x7f060003;
        public static final int setting=0x7f060004;
        public static final int title=0x7f060001;
        public static final int update=0x7f060005;
    }
}
