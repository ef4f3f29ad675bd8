package com.velvevik.cktst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startShowsTheMonths() {
        assertTrue(shown() instanceof MonthFragment);
        assertEquals(1, list().getAdapter().getItemCount());
    }
}
