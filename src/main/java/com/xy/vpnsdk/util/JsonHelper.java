/*
 * Wraps fastjson parsing and writing with shared configs; the parse methods turn blank input and
 * any parse exception alike into null, so callers cannot tell the two apart.
 */
package com.xy.vpnsdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.lt.common.StringUtils;

import java.util.List;

/**
 * JSON 工具（fastjson，按字段读写，键名不区分大小写）；无法解析时返回 null
 */
public class JsonHelper {
    /**
     * The true flag makes both configs read and write fields directly rather than through getters
     * and setters, so getter-only beans such as UserInfo can be filled.
     */
    private static final ParserConfig parserConfig = new ParserConfig(true);
    private static final SerializeConfig serializeConfig = new SerializeConfig(true);

    public static <T> T parseObject(String json, Class<T> cls) {
        if (StringUtils.isBlank(json)) return null;
        try {
            return JSON.parseObject(json, cls, parserConfig, JSON.DEFAULT_PARSER_FEATURE);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        if (StringUtils.isBlank(json)) return null;
        try {
            return JSON.parseArray(json, cls, parserConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj, serializeConfig);
    }

    /**
     * Returns null when the text is blank or not a JSON object, and also when the key is absent.
     */
    public static Object get(String json, String key) {
        JSONObject obj = parseObject(json, JSONObject.class);
        return obj == null ? null : obj.get(key);
    }
}
