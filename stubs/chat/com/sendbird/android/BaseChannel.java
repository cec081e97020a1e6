// Stand-in for the chat SDK's BaseChannel (com.sendbird.android): what group and open channels
// share, and their serialised form (JSON bytes) that the channel cache (GroupChannelDaoImpl) stores.
package com.sendbird.android;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public abstract class BaseChannel {
    public enum ChannelType {
        OPEN, GROUP
    }

    private static final Gson GSON = new Gson();
    private static final String KEY_CHANNEL_TYPE = "channel_type";

    final String url;
    String name;
    String coverUrl;
    final long createdAt;
    String customType;
    boolean isFrozen;

    BaseChannel(String url, String name, String coverUrl, long createdAt, String customType, boolean isFrozen) {
        this.url = url;
        this.name = name;
        this.coverUrl = coverUrl;
        this.createdAt = createdAt;
        this.customType = customType;
        this.isFrozen = isFrozen;
    }

    abstract ChannelType getChannelType();

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCustomType() {
        return customType;
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    public byte[] serialize() {
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        json.addProperty(KEY_CHANNEL_TYPE, getChannelType().name());
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The channel that serialize() wrote, or null when data is not such a channel. */
    public static BaseChannel buildFromSerializedData(byte[] data) {
        if (data == null) {
            return null;
        }
        JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!json.has(KEY_CHANNEL_TYPE)) {
            return null;
        }
        ChannelType type = ChannelType.valueOf(json.remove(KEY_CHANNEL_TYPE).getAsString());
        return GSON.fromJson(json, type == ChannelType.GROUP ? GroupChannel.class : OpenChannel.class);
    }
}
