/*
 * Seeds seven stored readings of known ages, starts the app with a mmol/L profile and opens the
 * history tab. It then checks paging and the spoken and drawn weekly and monthly averages for
 * readings before and after meals. Each reading's hour, 08:00 to 14:00 in insertion order, lets
 * the paging test tell entries apart, and each reading's age decides which averages include it. A
 * new reading fed to the display must change the averages on the next frames.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minotra.components.measure.ValueDisplay;
import com.minotra.misc.Storage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestBase {

    /**
     * Filled by reading() and written to .history before the app starts.
     */
    private final JSONArray history = new JSONArray();

    /** A reading the given number of days ago; its time of day tells the entries apart. */
    private void reading(double value, boolean after, int daysAgo) throws Exception {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls month and year, so a reading 40 days back lands on a real earlier
        // date.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The hour is 8 plus the entries already stored, so the first reading is at 08:00 and the
        // seventh at 14:00. Calendar.MONTH counts from 0, hence the +1.
        history.put(new JSONObject().put("value", value).put("after", after)
                .put("day", c.get(Calendar.DAY_OF_MONTH)).put("month", c.get(Calendar.MONTH) + 1).put("year", c.get(Calendar.YEAR))
                .put("hour", 8 + history.length()).put("minute", 0));
    }

    @Before
    public void storedHistory() throws Exception {
        // Before meals there are 5.0 at 2 days, 7.0 at 10 and 9.0 at 40; after meals 8.0 at 1, 6.0
        // at 3, 10.0 at 20 and 12.0 at 45. The weekly means are 5.00 and 7.00, the monthly means
        // 6.00 and 8.00, and the 40- and 45-day readings fall outside both.
        reading(5.0, false, 2);
        reading(8.0, true, 1);
        reading(6.0, true, 3);
        reading(7.0, false, 10);
        reading(10.0, true, 20);
        reading(9.0, false, 40);
        reading(12.0, true, 45);
        saveProfile("mmol/L");
        writeFile(".history", history.toString());
        start();
        enableTalkBack(true);
        tap(0.5f, 0.07f); // History tab
    }

    private List<String> averagesSpoken() {
        // Counting first keeps only the two announcements from these hovers: the left half speaks
        // the before-meal averages, the right half the after-meal ones.
        int before = announcements().size();
        explore(0.25f, 0.27f);
        explore(0.75f, 0.27f);
        return announcements().subList(before, announcements().size());
    }

    @Test
    public void pagesReachEveryReading() {
        // Three readings a page in stored order, so seven readings make pages of 3, 3 and 1.
        assertTrue(drawnTexts().containsAll(List.of("08:00", "09:00", "10:00")));
        tap(0.75f, 0.95f); // Next
        assertTrue(drawnTexts().containsAll(List.of("11:00", "12:00", "13:00")));
        tap(0.75f, 0.95f);
        List<String> last = drawnTexts();
        assertTrue(last.contains("14:00"));
        assertTrue(!last.contains("13:00"));
        // The last announcement after paging names the page and the page count.
        assertEquals("Strana 3 od 3", announcements().get(announcements().size() - 1));
        tap(0.25f, 0.95f); // Previous
        tap(0.25f, 0.95f);
        assertTrue(drawnTexts().contains("08:00"));
    }

    @Test
    public void averagesCoverWeekAndMonthBeforeAndAfterMeals() {
        assertEquals(List.of(
                "Nedeljna srednja vrednost za merenja pre obroka je 5.00 milimola po litru, Mesečna srednja vrednost za merenja pre obroka je 6.00 milimola po litru",
                "Nedeljna srednja vrednost za merenja posle obroka je 7.00 milimola po litru, Mesečna srednja vrednost za merenja posle obroka je 8.00 milimola po litru"),
                averagesSpoken());
        assertTrue(drawnTexts().containsAll(List.of("5.00", "6.00", "7.00", "8.00")));

        ((ValueDisplay) Storage.global.get("Display")).updateValue(4.0); // a new reading before a meal
        // The new 4.0 before-meal reading counts in both spans: weekly (5+4)/2 = 4.50, monthly
        // (5+7+4)/3 ≈ 5.33.
        frames(50);
        assertEquals("Nedeljna srednja vrednost za merenja pre obroka je 4.50 milimola po litru, Mesečna srednja vrednost za merenja pre obroka je 5.33 milimola po litru",
                averagesSpoken().get(0));
    }
}
