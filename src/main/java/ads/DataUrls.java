package ads;

/**
 * Addresses of the data the app downloads in the background. Each is a setting: the system
 * property of the same name overrides the default (tests point it at a server on this machine).
 */
public class DataUrls {
    /** The sticker catalogue (JSON) that the home screen saves for the sticker pickers. */
    public static String photoEditorDataUrl = System.getProperty("photoEditorDataUrl",
            "https://files.example/PhotoEditor/Photo%20Editor.txt?alt=media");
}
