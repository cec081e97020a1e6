// Stand-in for the host program's link preview card of an app (title, description, icon, fields).
package us.zoom.proguard;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HyperLinkItemEntry extends BaseItemEntry {
    private final String payload;
    private final String title;
    private final String description;
    private final String zoomappId;
    private final String previewId;
    private final String channelId;
    private final Bitmap icon;
    private final List<Field> fields;
    private final boolean deletable;
    private final HyperLinkItemListener listener;

    public HyperLinkItemEntry(String payload, String title, String description, String zoomappId, String previewId, String channelId,
                              Bitmap icon, List<Field> fields, boolean deletable, HyperLinkItemListener listener) {
        this.payload = payload;
        this.title = title;
        this.description = description;
        this.zoomappId = zoomappId;
        this.previewId = previewId;
        this.channelId = channelId;
        this.icon = icon;
        this.fields = new ArrayList<>(fields);
        this.deletable = deletable;
        this.listener = listener;
    }

    public String getPayload() { return payload; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getZoomappId() { return zoomappId; }
    public String getPreviewId() { return previewId; }
    public String getChannelId() { return channelId; }
    public Bitmap getIcon() { return icon; }
    public List<Field> getFields() { return fields; }
    public boolean isDeletable() { return deletable; }
    public HyperLinkItemListener getListener() { return listener; }

    public static class Field {
        private final String fieldName;
        private final String value;

        public Field(String fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public String getFieldName() { return fieldName; }
        public String getValue() { return value; }
    }
}
