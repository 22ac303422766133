/*
 * Protocol-buffer-style message holding thirteen optional push fields, each kept as a value plus a
 * has-flag. Setters store the value, raise the flag and return this for chaining. writeTo and
 * getSerializedSize visit only fields whose flag is set, in field-number order 1 to 13, and
 * mergeFrom reads tags back into the same setters. getSerializedSize also stores the total that
 * getCachedSize returns, so the size is computed once until it is asked for again.
 */
package unnamed;

import com.xiaomi.push.c;

import java.io.IOException;

public final class PushPayload extends PushMessage {
    public int type;
    /**
     * Each has-flag records that a setter ran, not that the value differs from its default;
     * setType(0) still writes field 1.
     */
    public boolean hasType;
    public long timestamp;
    public boolean hasTimestamp;
    public String content;
    public boolean hasContent;
    public String description;
    public boolean hasDescription;
    public String channel;
    public boolean hasChannel;
    public String subject;
    public boolean hasSubject;
    public String extra;
    public boolean hasExtra;
    public int priority;
    public boolean hasPriority;
    public int flags;
    public boolean hasFlags;
    public int duration;
    public boolean hasDuration;
    public String token;
    public boolean hasToken;
    public long sequence;
    public boolean hasSequence;
    public long expireTime;
    public boolean hasExpireTime;
    /**
     * -1 means no size has been computed yet; getCachedSize checks for this.
     */
    public int serializedSize;

    public PushPayload() {
        this.type = 0;
        this.timestamp = 0;
        this.content = "";
        this.description = "";
        this.channel = "";
        this.subject = "";
        this.extra = "";
        // priority starts at 1 while hasPriority stays false, so this default is never written or
        // counted unless setPriority is called.
        this.priority = 1;
        this.flags = 0;
        this.duration = 0;
        this.token = "";
        this.sequence = 0;
        this.expireTime = 0;
        this.serializedSize = -1;
    }

    public PushPayload setType(int i) {
        this.hasType = true;
        this.type = i;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.hasType;
    }

    public PushPayload setTimestamp(long j) {
        this.hasTimestamp = true;
        this.timestamp = j;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasTimestamp() {
        return this.hasTimestamp;
    }

    public PushPayload setContent(String str) {
        this.hasContent = true;
        this.content = str;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public boolean hasContent() {
        return this.hasContent;
    }

    public PushPayload setDescription(String str) {
        this.hasDescription = true;
        this.description = str;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean hasDescription() {
        return this.hasDescription;
    }

    public PushPayload setChannel(String str) {
        this.hasChannel = true;
        this.channel = str;
        return this;
    }

    public String getChannel() {
        return this.channel;
    }

    public boolean hasChannel() {
        return this.hasChannel;
    }

    public PushPayload setSubject(String str) {
        this.hasSubject = true;
        this.subject = str;
        return this;
    }

    /**
     * subject is the only field with a clear method: it lowers the flag and restores "", so
     * writeTo and getSerializedSize skip field 6 again.
     */
    public PushPayload clearSubject() {
        this.hasSubject = false;
        this.subject = "";
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public boolean hasSubject() {
        return this.hasSubject;
    }

    public PushPayload setExtra(String str) {
        this.hasExtra = true;
        this.extra = str;
        return this;
    }

    public String getExtra() {
        return this.extra;
    }

    public boolean hasExtra() {
        return this.hasExtra;
    }

    public PushPayload setPriority(int i) {
        this.hasPriority = true;
        this.priority = i;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasPriority() {
        return this.hasPriority;
    }

    public PushPayload setFlags(int i) {
        this.hasFlags = true;
        this.flags = i;
        return this;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasFlags() {
        return this.hasFlags;
    }

    public PushPayload setDuration(int i) {
        this.hasDuration = true;
        this.duration = i;
        return this;
    }

    public int getDuration() {
        return this.duration;
    }

    public boolean hasDuration() {
        return this.hasDuration;
    }

    public PushPayload setToken(String str) {
        this.hasToken = true;
        this.token = str;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public boolean hasToken() {
        return this.hasToken;
    }

    public PushPayload setSequence(long j) {
        this.hasSequence = true;
        this.sequence = j;
        return this;
    }

    public long getSequence() {
        return this.sequence;
    }

    public boolean hasSequence() {
        return this.hasSequence;
    }

    public PushPayload setExpireTime(long j) {
        this.hasExpireTime = true;
        this.expireTime = j;
        return this;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public boolean hasExpireTime() {
        return this.hasExpireTime;
    }

    @Override
    public int getCachedSize() {
        // Returns the size from the last getSerializedSize call and computes it only when none has
        // run; setters leave serializedSize untouched, so call getSerializedSize after changes.
        int i = this.serializedSize;
        if (i < 0) {
            getSerializedSize();
        }
        return this.serializedSize;
    }

    @Override
    public void writeTo(c output) throws IOException {
        // Field numbers here must match both getSerializedSize and the tags read in mergeFrom, or
        // a written field would be read back into the wrong setter.
        if (hasType()) {
            output.t(1, getType());
        }
        if (hasTimestamp()) {
            output.N(2, getTimestamp());
        }
        if (hasContent()) {
            output.x(3, getContent());
        }
        if (hasDescription()) {
            output.x(4, getDescription());
        }
        if (hasChannel()) {
            output.x(5, getChannel());
        }
        if (hasSubject()) {
            output.x(6, getSubject());
        }
        if (hasExtra()) {
            output.x(7, getExtra());
        }
        if (hasPriority()) {
            output.t(8, getPriority());
        }
        if (hasFlags()) {
            output.t(9, getFlags());
        }
        if (hasDuration()) {
            output.t(10, getDuration());
        }
        if (hasToken()) {
            output.x(11, getToken());
        }
        if (hasSequence()) {
            output.N(12, getSequence());
        }
        if (hasExpireTime()) {
            output.N(13, getExpireTime());
        }
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        if (hasType()) {
            // i starts at 0, so the first term is simply assigned; each later flagged field adds
            // its own encoded size.
            i = 0 + c.c(1, getType());
        }
        if (hasTimestamp()) {
            i += c.I(2, getTimestamp());
        }
        if (hasContent()) {
            i += c.g(3, getContent());
        }
        if (hasDescription()) {
            i += c.g(4, getDescription());
        }
        if (hasChannel()) {
            i += c.g(5, getChannel());
        }
        if (hasSubject()) {
            i += c.g(6, getSubject());
        }
        if (hasExtra()) {
            i += c.g(7, getExtra());
        }
        if (hasPriority()) {
            i += c.c(8, getPriority());
        }
        if (hasFlags()) {
            i += c.c(9, getFlags());
        }
        if (hasDuration()) {
            i += c.c(10, getDuration());
        }
        if (hasToken()) {
            i += c.g(11, getToken());
        }
        if (hasSequence()) {
            i += c.I(12, getSequence());
        }
        if (hasExpireTime()) {
            i += c.I(13, getExpireTime());
        }
        // Storing the total here is what lets getCachedSize skip the work on later calls.
        this.serializedSize = i;
        return i;
    }

    @Override
    public PushPayload mergeFrom(PushCodedInput input) {
        while (true) {
            // A tag of 0 stops parsing and returns this.
            int tag = input.readTag();
            if (tag != 0) {
                // Each tag is the field number times 8 plus the wire type, the protocol-buffer
                // rule: 8 is field 1 varint, 26 is field 3 length-delimited (3×8+2), 90 is field
                // 11 (11×8+2), 104 is field 13 varint.
                if (tag == 8) {
                    setType(input.readInt32());
                } else if (tag == 16) {
                    setTimestamp(input.readInt64());
                } else if (tag == 26) {
                    setContent(input.readString());
                } else if (tag == 34) {
                    setDescription(input.readString());
                } else if (tag == 42) {
                    setChannel(input.readString());
                } else if (tag == 50) {
                    setSubject(input.readString());
                } else if (tag == 58) {
                    setExtra(input.readString());
                } else if (tag == 64) {
                    setPriority(input.readInt32());
                } else if (tag == 72) {
                    setFlags(input.readInt32());
                } else if (tag == 80) {
                    setDuration(input.readInt32());
                } else if (tag == 90) {
                    setToken(input.readString());
                } else if (tag == 96) {
                    setSequence(input.readInt64());
                } else if (tag == 104) {
                    setExpireTime(input.readInt64());
                } else if (!parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
