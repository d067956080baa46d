/*
 * Checks that the AppMessage and UmlMessage bundles of this package give their texts for the US
 * and Japan locales, comparing one key per bundle with fixed English and Japanese strings.
 */
package JP.co.obnevio.caddies.jomt.resource.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;
import org.junit.jupiter.api.Test;

class MessageBundlesTest {

    private static String text(String family, Locale locale, String key) {
        // A wrong family or key makes ResourceBundle throw MissingResourceException.
        return ResourceBundle.getBundle("JP.co.obnevio.caddies.jomt.resource.messages." + family, locale)
                .getString(key);
    }

    @Test
    void eachBundleAnswersItsKeysInBothLocales() {
        assertEquals("Successfully imported.", text("AppMessage", Locale.US, "tellImported"));
        assertEquals("インポートが正常終了しました。", text("AppMessage", Locale.JAPAN, "tellImported"));
        assertEquals("Same name is forbidden in one Namespace.", text("UmlMessage", Locale.US, "SameNameForbidden"));
        assertEquals("同じ名前のモデルが既に存在しています。", text("UmlMessage", Locale.JAPAN, "SameNameForbidden"));
    }
}
