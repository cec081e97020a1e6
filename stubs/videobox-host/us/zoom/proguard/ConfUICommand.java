// Stand-in for the host program's a meeting UI command: its kind and data.
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ConfUICommand<T> {
    public static class Key {
        private final ZmConfUICmdType type;

        public Key(ZmConfUICmdType type) { this.type = type; }

        public ZmConfUICmdType getType() { return type; }
    }

    private final Key key;
    private final T data;

    public ConfUICommand(ZmConfUICmdType type, T data) {
        this.key = new Key(type);
        this.data = data;
    }

    public Key getKey() { return key; }
    public T getData() { return data; }

    @Override public String toString() { return key.getType() + ":" + data; }
}
