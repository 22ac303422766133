package com.talralio.apartmentsabc.utils;

/**
 * Every overload has an empty default, so a client overrides only the variant its adapter calls.
 * Calls to any other overload do nothing.
 */
public interface OnItemClickListener<T> {
    /**
     * 适配器子项点击事件
     *
     * @param position 条目索引
     */
    default void onItemClick(int position) {
    }

    /**
     * 适配器子项点击事件
     */
    default void onItemClick() {
    }

    /**
     * 适配器子项点击事件
     *
     * @param flag 条目索引(Boolean)
     */
    default void onItemClick(boolean flag) {
    }

    /**
     * 适配器子项点击事件
     *
     * @param t 对象实体
     */
    default void onItemClick(T t) {
    }

    /**
     * 适配器子项点击事件
     *
     * @param position 条目索引
     * @param t        对象实体
     */
    default void onItemClick(int position, T t) {
    }

    /**
     * 适配器子项点击事件
     *
     * @param position 条目索引
     * @param pos      条目索引
     * @param t        对象实体
     */
    default void onItemClick(int position, int pos, T t) {
    }

    /**
     * 适配器子项点击事件
     *
     * @param position 条目索引
     * @param pos      条目索引child
     * @param child    对象实体
     */
    default void onItemClick(int position, int pos, int child) {
    }

    /**
     * 适配器子项长按事件
     */
    default void onItemLongClick(boolean position) {
    }

    /**
     * 适配器子项点击事件
     *
     * @param cancel false 选中
     * @param position 角标
     */
    default void onItemClick(boolean cancel, int position){};
}
