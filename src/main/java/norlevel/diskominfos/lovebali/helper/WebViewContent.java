package norlevel.diskominfos.lovebali.helper;

/**
 * The content is inserted without escaping, so its markup renders.
 */
public class WebViewContent {

    /**
     * Wraps HTML content in a page whose text is justified. Null content gives an empty page.
     */
    public static String getWebContentJustify(String content) {
        return "<html><body style=\"text-align:justify;\">"
                + (content != null ? content : "")
                + "</body></html>";
    }
}
