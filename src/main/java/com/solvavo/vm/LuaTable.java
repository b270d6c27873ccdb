/*
 * A map whose getTable turns absent or null-valued keys into the nil sentinel, never null.
 */
package com.solvavo.vm;

import java.util.HashMap;

public class LuaTable extends HashMap<Object, Object> {

    public Object getTable(Object key) {
        Object value = get(key);
        return value == null ? LuaNil.nil : value;
    }
}
