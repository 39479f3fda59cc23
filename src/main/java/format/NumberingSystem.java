/*
 * Digit grouping styles; the tests show INTERNATIONAL as 1,234,567 and INDIAN as 12,34,567.
 */
package format;

public enum NumberingSystem {
    INTERNATIONAL,
    INDIAN
}
