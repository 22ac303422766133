package com.talralio.apartmentsabc.tools;

import android.content.Context;
import cn.jpush.android.api.JPushMessage;

public class ToolsManager {
    private static volatile ToolsManager instance;

    public static ToolsManager getInstance() {
        if (instance == null) {
            synchronized (ToolsManager.class) {
                if (instance == null) {
                    instance = new ToolsManager();
                }
            }
        }
        return instance;
    }

    public static class Params {
    }

    public static class DisplayConfig {
    }

    public void show(Context p0, int p1, DisplayConfig p2) {
    }

    public void update(Context p0, int p1, Params p2) {
    }

    public void apply(Context p0, int p1, DisplayConfig p2) {
    }

    public void onTagOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onCheckTagOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onAliasOperatorResult(Context p0, JPushMessage p1) {
    }

    public void onMobileNumberOperatorResult(Context p0, JPushMessage p1) {
    }

    public void applyConfig(Context p0, int p1, DisplayConfig p2) {
    }

    public void update(Context p0, int p1, DisplayConfig p2) {
    }

    public void dispatch(Context p0, int p1, DisplayConfig p2) {
    }

    public void setup(Context p0, int p1, DisplayConfig p2) {
    }
}
