/*
 * Command strings and GATT UUID strings for the box over Bluetooth Low Energy. The UUIDs all use
 * the standard Bluetooth base 0000xxxx-0000-1000-8000-00805f9b34fb, so only the four hex digits
 * after 0000 tell them apart.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$BOXBLE {

    /*============命令接口  BOX============*/
    String CMD_02020201FF = "02020201ff";//开机1
    /**
     * The commands sharing the 020202 prefix differ only in the byte before ff.
     */
    String CMD_02020200FF = "02020200ff";//关机1
    String CMD_02020202FF = "02020202ff";//中止1
    String CMD_02020203FF = "02020203ff";//开机2
    String CMD_02020204FF = "02020204ff";//关机2
    String CMD_02020209FF = "02020209ff";//格式化
    /**
     * This command is four bytes of text rather than five, unlike the commands around it.
     */
    String CMD_020201FF = "020201ff";//查询版本
    /**
     * These query commands share the 020101 prefix.
     */
    String CMD_02010197FF = "02010197ff";//是否有SD卡
    String CMD_02010198FF = "02010198ff";//是否有图片
    String CMD_02010199FF = "02010199ff";//查询电量
    String CMD_02010100FF = "02010100ff";//查询连接信息

    /*============特征值  BOX============*/
    // 通道1_广播
    String CHARACTER_1800 = "00001800-0000-1000-8000-00805f9b34fb";
    // 通道2_发现
    String CHARACTER_AE00 = "0000ae00-0000-1000-8000-00805f9b34fb";
    // -------------------控制-------------------
    // 通道2_蓝牙自带
    String CHARACTER_2A00 = "00002a00-0000-1000-8000-00805f9b34fb";
    // 通道2_发送信息
    String CHARACTER_AE10 = "0000ae10-0000-1000-8000-00805f9b34fb";
    // 通道2_接收信息
    String CHARACTER_AE02 = "0000ae02-0000-1000-8000-00805f9b34fb";
    // -------------------传输-------------------
    // 通道3_发送信息
    String CHARACTER_AE01 = "0000ae01-0000-1000-8000-00805f9b34fb";
    // 通道3_接收信息
    String CHARACTER_AE05 = "0000ae05-0000-1000-8000-00805f9b34fb";
    // 通道3_发送大数据
    String CHARACTER_AE03 = "0000ae03-0000-1000-8000-00805f9b34fb";
    // 通道3_完成返回
    String CHARACTER_AE04 = "0000ae04-0000-1000-8000-00805f9b34fb";


}
