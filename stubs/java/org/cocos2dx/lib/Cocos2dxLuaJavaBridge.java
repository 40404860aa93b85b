package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the engine's Lua bridge. There is no Lua VM: what each Lua function id is called
 * with is kept in calls, released ids in released, and a released function is not called again.
 */
public class Cocos2dxLuaJavaBridge {
    public static final Map<Integer, List<String>> calls = new HashMap<Integer, List<String>>();
    public static final Set<Integer> released = new HashSet<Integer>();

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (released.contains(luaFunctionId)) {
            return -1;
        }
        if (!calls.containsKey(luaFunctionId)) {
            calls.put(luaFunctionId, new ArrayList<String>());
        }
        calls.get(luaFunctionId).add(value);
        return 0;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        released.add(luaFunctionId);
        return 0;
    }
}
