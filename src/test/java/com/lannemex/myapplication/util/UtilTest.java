/*
 * Pins down Util's number and phone helpers and DateUtil.stringToString by example, without an
 * Android runtime. getNoXiaoshu drops the fraction (12.99 gives 12), getTwoXiaoshuOrNo shows two
 * places except for whole numbers, and getSishewuru rounds half up (2.5 gives 3). A string that is
 * not a date comes back unchanged, and null gives an empty string.
 */
package com.lannemex.myapplication.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilTest {

    @Test
    public void numbersAreCutOrRounded() {
        assertEquals("12", Util.getNoXiaoshu(12.99));
        assertEquals("99.90", Util.getTwoXiaoshuOrNo("99.9"));
        assertEquals("100", Util.getTwoXiaoshuOrNo("100.00"));
        assertEquals("0", Util.getTwoXiaoshuOrNo("0"));
        assertEquals("3", Util.getSishewuru("2.5"));
        assertEquals("2", Util.getSishewuru("2.4"));
    }

    @Test
    public void onlyElevenDigitMobilesArePhoneNumbers() {
        assertTrue(Util.isPhoneNumber("13812345678"));
        assertFalse(Util.isPhoneNumber("1381234567"));
        // Eleven digits are not enough on their own; a leading 2 must fail as well.
        assertFalse(Util.isPhoneNumber("23812345678"));
        assertFalse(Util.isPhoneNumber(null));
    }

    @Test
    public void datesAreShownToTheMinute() {
        assertEquals("2021-03-04 05:06", DateUtil.stringToString("2021-03-04 05:06:07"));
        assertEquals("not a date", DateUtil.stringToString("not a date"));
        assertEquals("", DateUtil.stringToString(null));
    }
}
