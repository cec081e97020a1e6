// Stand-in for the host program's parser of chat-app template messages.
package us.zoom.proguard;

public final class TemplateDataFactory {
    private TemplateDataFactory() {}

    /** Null when there is no template text. */
    public static TemplateData create(String sourceUrl, String json) {
        return json == null || json.isEmpty() ? null : new TemplateData(sourceUrl, json);
    }
}
