/*
 * Plain JUnit checks, without Robolectric, of the Utilities time formatting and of its conversions
 * between positions and percentages.
 */
package com.ralderio.irisihandceltic.plus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    private final Utilities utils = new Utilities();

    @Test
    public void timerShowsHoursOnlyWhenThereAreAnyAndPadsSecondsOnly() {
        // 3725000 ms is 1 h 2 min 5 s, and the minutes stay unpadded.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
        // 59999 ms truncates to 59 s.
        assertEquals("0:59", utils.milliSecondsToTimer(59999));
        assertEquals("10:00", utils.milliSecondsToTimer(600000));
    }

    @Test
    public void percentageWorksOnWholeSeconds() {
        // 1999 ms counts as 1 s of 10 s, so 10; in the next case 5 s of 200 s gives 2.5, truncated
        // to 2.
        assertEquals(10, utils.getProgressPercentage(1999, 10000));
        assertEquals(2, utils.getProgressPercentage(5999, 200999));
    }

    @Test
    public void progressTurnsIntoMillisecondsOnWholeSeconds() {
        // The 500 ms is dropped, so 50% of 200 s gives 100000.
        assertEquals(100000, utils.progressToTimer(50, 200500));
    }
}
