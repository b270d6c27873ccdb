/*
 * Treats null, the nil sentinel and the empty string alike as empty.
 */
package runtime;

import com.solvavo.vm.LuaNil;

public final class ValueUtil {

    public static boolean isEmptyValue(Object value) {
        return value == null || value == LuaNil.nil || "".equals(value);
    }
}
