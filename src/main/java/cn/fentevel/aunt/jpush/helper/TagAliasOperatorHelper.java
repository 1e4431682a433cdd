package cn.fentevel.aunt.jpush.helper;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's JPush alias (the aunt's uid), so pushes can target her.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * sequence is handed to JPush to match the asynchronous answer to this call.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (!bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        public boolean isAliasAction;
        public int action;
        public String alias;
    }
}
