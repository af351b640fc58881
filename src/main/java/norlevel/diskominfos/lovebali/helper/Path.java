/*
 * Builds full image URLs by joining the base URL, a storage folder and a file name.
 */
package norlevel.diskominfos.lovebali.helper;

public class Path {
    public static final String BASE_URL = "https://lovebali.norlevel.go.id/";


    // for image
    public static String getGuestImage(String fileName) {
        // No encoding or null check: the name is appended as given, and a null fileName gives a
        // URL ending in "null".
        String path = BASE_URL + "storage/guests/" + fileName;
        return path;
    }

    public static String getSliderImage(String fileName) {
        String path = BASE_URL + "storage/sliders/" + fileName;
        return path;
    }

    /**
     * Folder names are part of the server path and must match it exactly as written.
     */
    public static String getTouristDestination(String fileName) {
        String path = BASE_URL + "/storage/touriest_destinations/" + fileName;
        return path;
    }

    public static String getEvent(String fileName) {
        String path = BASE_URL + "/storage/events/" + fileName;
        return path;
    }

    public static String getArticle(String fileName) {
        String path = BASE_URL + "/storage/articles/" + fileName;
        return path;
    }

    public static String getAccommodation(String fileName) {
        String path = BASE_URL + "/storage/accommodations/" + fileName;
        return path;
    }
}
