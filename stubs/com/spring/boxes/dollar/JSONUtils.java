package com.spring.boxes.dollar;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's own JSON helper: hands the work on to one shared Jackson ObjectMapper.
 * Text that can't be read is logged and gives null.
 */
public class JSONUtils {
    private static final Logger log = LoggerFactory.getLogger(JSONUtils.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static ObjectMapper getInstance() {
        return MAPPER;
    }

    public static <T> T fromJSON(String json, Class<T> type) {
        return fromJSON(json, MAPPER.constructType(type));
    }

    public static <T> T fromJSON(String json, JavaType type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            log.warn("[json] can't read {} as {}: {}", json, type, e.getMessage());
            return null;
        }
    }

    public static String toJSON(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (Exception e) {
            log.warn("[json] can't write {}: {}", value, e.getMessage());
            return null;
        }
    }
}
