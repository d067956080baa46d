package unnamed;

import java.awt.Color;
import java.util.Properties;

/** Settings as text: numbers, flags and colours ("#rrggbb") are parsed from it. */
public class BaseProperties extends Properties {

    public String getStringProperty(String key) {
        return getProperty(key);
    }

    public Color getColorProperty(String key) {
        return parseColor(getProperty(key));
    }

    public void setColorProperty(String key, Color color) {
        // Drops the alpha byte and pads to six hex digits, so pure red gives "#ff0000".
        setProperty(key, String.format("#%06x", color.getRGB() & 0xffffff));
    }

    /** The number, or -1 if there is none. */
    public static int parseInt(String value) {
        try {
            // A null value throws inside the try and also gives -1, as does text like "12a".
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static boolean parseBoolean(String value) {
        // Only "true" in any case, after trimming, counts; null is false.
        return value != null && Boolean.valueOf(value.trim()).booleanValue();
    }

    /** The colour, or null if there is none. */
    public static Color parseColor(String value) {
        try {
            // A null or malformed value gives null.
            return Color.decode(value.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
