/*
 * Plain mutable switches for app components, all enabled except debug, plus a channel id string.
 */
package com.baidu.netdisk.component.appconfig;

public class ComponentFlags {
    public boolean uploadEnabled = true;
    public boolean downloadEnabled = true;
    public boolean shareEnabled = true;
    public boolean debugEnabled = false;
    public boolean backgroundEnabled = true;
    public String channelId = "1001";
}
