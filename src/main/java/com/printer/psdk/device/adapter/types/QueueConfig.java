/*
 * Serializable settings for queued sending: a switch that is off by default and an interval that
 * defaults to 2. def() goes through the Lombok builder, so it returns exactly those
 * @Builder.Default values.
 */
package com.printer.psdk.device.adapter.types;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * 发送数据队列设置
 */
@Data
@SuperBuilder
public class QueueConfig implements Serializable {
    /**
     * 是否开启队列发送数据
     */
    @Builder.Default
    @Getter
    @Setter
    private boolean enable = false;
    /**
     * 队列发送数据间隔
     */
    @Builder.Default
    @Getter
    @Setter
    private int interval = 2;

    /**
     * 默认设置
     *
     * @return {@link QueueConfig}
     */
    public static QueueConfig def() {
        return QueueConfig.builder().build();
    }
}
