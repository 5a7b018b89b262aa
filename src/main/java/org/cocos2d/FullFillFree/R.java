package org.cocos2d.FullFillFree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int wBrowser=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int simplebrowser=0x7f030001;
    }
    public static final class raw {
        public static final int buttonsound=0x7f040000;
        public static final int enemyhit=0x7f040001;
        public static final int failsound=0x7f040002;
        public static final int gamesound=0x7f040003;
        public static final int menusound=0x7f040004;
        public static final int winsound=0x7f040005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
