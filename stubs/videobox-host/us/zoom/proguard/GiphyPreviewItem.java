// Stand-in for the host program's a GIF picked in the giphy panel, waiting to be sent.
package us.zoom.proguard;

public class GiphyPreviewItem {
    private final String giphyId;
    private final String previewPath;

    public GiphyPreviewItem(String giphyId, String previewPath) {
        this.giphyId = giphyId;
        this.previewPath = previewPath;
    }

    public String getGiphyId() { return giphyId; }
    public String getPreviewPath() { return previewPath; }
}
