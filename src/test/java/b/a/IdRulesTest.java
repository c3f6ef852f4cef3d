/*
 * Checks through reflection that the int constants of Drawable and Layout all share one given
 * upper 16 bits and rise strictly when sorted by name. Each test gathers the constants with
 * assertRules and then spot-checks one entry against its compiled field.
 */
package b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class IdRulesTest {

    @Test
    public void drawableIdsKeepTheirRules() throws IllegalAccessException {
        // With 0x7F08, every id must lie between 0x7F080000 and 0x7F08FFFF.
        Map<String, Integer> ids = assertRules(Drawable.class, 0x7F08);
        assertEquals(Integer.valueOf(Drawable.abc_vector_test), ids.get("abc_vector_test"));
    }

    @Test
    public void layoutIdsKeepTheirRules() throws IllegalAccessException {
        Map<String, Integer> ids = assertRules(Layout.class, 0x7F0C);
        assertEquals(Integer.valueOf(Layout.custom_dialog), ids.get("custom_dialog"));
    }

    /**
     * Reads every public static final int field, sorted by name, and checks that each has the
     * given upper half and that the values rise strictly in name order, which also makes them
     * unique within the class.
     */
    private static Map<String, Integer> assertRules(Class<?> ids, int upperHalf)
            throws IllegalAccessException {
        // TreeMap orders names by case-sensitive String comparison, so this is the order the
        // values must rise in.
        Map<String, Integer> byName = new TreeMap<>();
        int wanted = Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL;
        for (Field field : ids.getDeclaredFields()) {
            // getInt(null) below only works because the field is static.
            if (field.getType() == int.class && (field.getModifiers() & wanted) == wanted) {
                byName.put(field.getName(), field.getInt(null));
            }
        }
        Map.Entry<String, Integer> previous = null;
        for (Map.Entry<String, Integer> entry : byName.entrySet()) {
            int id = entry.getValue();
            assertEquals(entry.getKey() + " upper half",
                    Integer.toHexString(upperHalf), Integer.toHexString(id >>> 16));
            // An empty class yields an empty map and passes.
            if (previous != null) {
                assertTrue(entry.getKey() + " must be above " + previous.getKey(),
                        id > previous.getValue());
            }
            previous = entry;
        }
        return byName;
    }
}
