/*
 * Mutable holder for one record: its messages, id, timestamp and expert info. It is filled by the
 * full constructor or set field by field after the empty one, and toString prints all four.
 */
package hg;

import com.welvelix.chatai.model.Message;

import java.util.List;

public final class RecordInfo {
    public List<Message> messages;
    public String recordId; // 记录的ID
    public long recordDate; // 记录的时间
    public String expertInfo;

    /**
     * Leaves messages, recordId and expertInfo null and recordDate 0 until they are assigned.
     */
    public RecordInfo() {

    }

    @Override
    public final String toString() {
        return "RecordInfo{" +
                "messageList=" + messages +
                ", recordId='" + recordId + '\'' +
                ", recordDate=" + recordDate +
                ", expertInfo=" + expertInfo +
                '}';
    }

    public RecordInfo(List<Message> messages, String recordId, long recordDate, String expertInfo) {
        this.messages = messages;
        this.recordId = recordId;
        this.recordDate = recordDate;
        this.expertInfo = expertInfo;
    }
}
