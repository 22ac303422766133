/*
 * Message entity carrying a single Status value, which is exposed through a plain getter and
 * setter and marked with the Packed annotation.
 */
package unnamed;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.client.Status;

public class StatusMessage implements IMessageEntity {

    @Packed
    public Status commonStatus;

    /**
     * commonStatus
     * @return commonStatus
     */
    public Status getCommonStatus() {
        return commonStatus;
    }

    /**
     * commonStatus
     * @param commonStatus commonStatus
     */
    public void setCommonStatus(Status commonStatus) {
        this.commonStatus = commonStatus;
    }
}
