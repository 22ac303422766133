/*
 * Throttles repeated calls. check compares the wall-clock time with the last accepted time, and it
 * accepts and records a call only when more than the delay has passed.
 */
package com.talralio.common.bean;

import java.util.Calendar;

/**
 * @Description: 防止重复点击bean
 */
public class OneClick {

    /**
     * 记录最后一次点击时间毫秒数
     */
    private long lastClickTime = 0;
    /**
     * 单次点击间隔时间毫秒数，默认800毫秒
     */
    private int mClickDelayTime = 800;
    /**
     * 方法名称
     */
    private String methodName;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public OneClick(String methodName, int clickDelayTime) {
        this.methodName = methodName;
        mClickDelayTime = clickDelayTime;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setmClickDelayTime(int mClickDelayTime) {
        this.mClickDelayTime = mClickDelayTime;
    }

    /**
     * 判断两次点击间隔大于规定时间，是则可以点击
     *
     * @return true：不予处理 false：执行事件
     */
    public boolean check() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater: with 800 ms, a call 800 ms after the last accepted one is
        // rejected while one at 801 ms passes. A rejected call leaves lastClickTime unchanged.
        if (currentTime - lastClickTime > mClickDelayTime) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断两次点击间隔大于规定时间，是则可以点击
     *
     * @return true：不予处理 false：执行事件
     */
    public boolean check(int timeDelayLong) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Applies the same rule with the passed delay instead of mClickDelayTime, and both
        // overloads share lastClickTime.
        if (currentTime - lastClickTime > timeDelayLong) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }


}
