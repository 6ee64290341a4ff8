/*
 * Holds static configuration values that VideoPlayerMidlet reads from application properties.
 */
package unnamed;

public class AppConfig {
    
    static String smid;
    static String iof;    
    public static String stats;
    public static int smidValue;
}
