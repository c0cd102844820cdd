package com.spring.boxes.dollar;

/**
 * Stand-in for the maker's own string helper: hands the work on to commons-lang3.
 */
public class StringUtils {
    public static boolean isBlank(CharSequence value) {
        return org.apache.commons.lang3.StringUtils.isBlank(value);
    }
}
