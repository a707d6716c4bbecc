package ru.welsatia.ackpine.core;

public final class R {
    private R() {}

    public static final class anim {
        public static int ackpine_fade_out = 2130771980;

        private anim() {}
    }

    public static final class id {
        public static int ackpine_session_commit_loading_indicator = 2131230768;

        private id() {}
    }

    public static final class layout {
        public static int ackpine_activity_session_commit = 2131427356;

        private layout() {}
    }

    public static final class string {
        public static int ackpine_notification_channel_description = 2131689499;
        public static int ackpine_notification_channel_id = 2131689500;
        public static int ackpine_notification_channel_name = 2131689501;
        public static int ackpine_prompt_install_message = 2131689502;
        public static int ackpine_prompt_install_message_with_label = 2131689503;
        public static int ackpine_prompt_install_title = 2131689504;
        public static int ackpine_prompt_uninstall_message = 2131689505;
        public static int ackpine_prompt_uninstall_message_with_label = 2131689506;
        public static int ackpine_prompt_uninstall_title = 2131689507;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_Ackpine_SessionCommitActivity = 2131755083;
        public static int Base_V16_Theme_Ackpine_SessionCommitActivity = 2131755170;
        public static int Base_V19_Theme_Ackpine_SessionCommitActivity = 2131755171;
        public static int Base_V21_Theme_Ackpine_SessionCommitActivity = 2131755172;
        public static int Base_V29_Theme_Ackpine_SessionCommitActivity = 2131755198;
        public static int Theme_Ackpine_SessionCommitActivity = 2131755540;
        public static int WindowAnimation_Ackpine_SessionCommitActivity = 2131756134;

        private style() {}
    }
}
