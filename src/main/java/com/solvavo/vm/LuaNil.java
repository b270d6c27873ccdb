/*
 * A single nil sentinel, compared by identity wherever a lookup may miss.
 */
package com.solvavo.vm;

public final class LuaNil {

    public static final LuaNil nil = new LuaNil();
}
