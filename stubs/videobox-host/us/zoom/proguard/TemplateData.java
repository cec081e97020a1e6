// Stand-in for the host program's data of a chat-app template message.
package us.zoom.proguard;

public class TemplateData {
    private final String sourceUrl;
    private final String json;

    public TemplateData(String sourceUrl, String json) {
        this.sourceUrl = sourceUrl;
        this.json = json;
    }

    public String getSourceUrl() { return sourceUrl; }
    public String getJson() { return json; }
}
