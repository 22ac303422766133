// Stand-in for Huawei HMS's IMessageEntity (com.huawei.hms.core.aidl): marker of messages passed to
// HMS Core.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
