/*
 * Checks the CalcUtils calculator helpers: percent expansion, parenthesis balancing, character
 * insertion, the parse error flag, number grouping, range checks and primitive wrapping.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import format.NumberingSystem;
import org.junit.Test;
import runtime.ClassHandleImpl;

public class CalcUtilsTest {

    @Test
    public void makesCalculationReady() {
        // sParseError is static and shared, so each test clears it before the calls it checks.
        CalcUtils.sParseError = false;
        // After + or - a percent becomes a share of the left operand, so 5+10% becomes
        // 5+5*(10/100). After * or / only the percent itself is expanded.
        assertEquals("5+5*(10/100)", CalcUtils.expandPercentages("5+10%"));
        assertEquals("200*(10/100)", CalcUtils.expandPercentages("200*10%"));
        assertEquals("5-5*((2)/100)", CalcUtils.expandPercentages("5-(2)%"));
        // The percent covers the whole preceding term, here 3!, which gets wrapped in parentheses.
        assertEquals("8/((3!)/100)", CalcUtils.expandPercentages("8/3!%"));
        assertEquals("((5)/100)", CalcUtils.expandPercentages("(5)%"));
        assertEquals("(2+(3))", CalcUtils.balanceParentheses("(2+(3"));
        assertEquals("172", CalcUtils.insertChar('7', 1, "12"));
        assertFalse(CalcUtils.sParseError);
    }

    @Test(timeout = 10000)
    public void flagsBadCalculation() {
        CalcUtils.sParseError = false;
        CalcUtils.expandPercentages("%");
        assertTrue(CalcUtils.sParseError);
        CalcUtils.sParseError = false;
        // On error the input comes back unchanged and the flag is set.
        assertEquals("(5+%)", CalcUtils.expandPercentages("(5+%)"));
        assertTrue(CalcUtils.sParseError);
        CalcUtils.sParseError = false;
        CalcUtils.balanceParentheses("2)");
        assertTrue(CalcUtils.sParseError);
    }

    @Test
    public void formatsNumberInBothSystems() {
        assertEquals("1,234,567.89", CalcUtils.formatNumber("1234567.89", ".", ",", NumberingSystem.INTERNATIONAL));
        // Indian grouping keeps three digits before the decimal point, then groups in pairs.
        assertEquals("12,34,567.89", CalcUtils.formatNumber("1234567.89", ".", ",", NumberingSystem.INDIAN));
        assertEquals("-1,234+5,678", CalcUtils.formatNumber("-1234+5678", ".", ",", NumberingSystem.INTERNATIONAL));
        // A two-character decimal separator is refused.
        assertThrows(IllegalArgumentException.class,
                () -> CalcUtils.formatNumber("1.5", "..", ",", NumberingSystem.INTERNATIONAL));
    }

    @Test
    public void checksRangesAndWrapsPrimitives() {
        // Arguments (0, 2, 2) pass. A second value above the third is out of bounds, and a first
        // value above the second is an illegal argument.
        CalcUtils.checkRangeBounds(0, 2, 2);
        assertThrows(IndexOutOfBoundsException.class, () -> CalcUtils.checkRangeBounds(0, 3, 2));
        assertThrows(IllegalArgumentException.class, () -> CalcUtils.checkRangeBounds(2, 1, 2));
        assertEquals(Integer.class, CalcUtils.wrapPrimitiveClass(new ClassHandleImpl(int.class)));
        assertEquals(String.class, CalcUtils.wrapPrimitiveClass(new ClassHandleImpl(String.class)));
    }
}
