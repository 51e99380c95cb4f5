/*
 * Holds one public static string, which other code can reassign, used as the remote config
 * address.
 */
package ads;

public abstract class RemoteConfig {

  public static String remoteConfigUrl =
          "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/YOUR_FOLDER%2FYOUR_CONFIG_FILE.txt?alt=media&token";

}
