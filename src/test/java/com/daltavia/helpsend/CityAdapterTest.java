/*
 * Builds CityAdapter over five cities with preset sort letters and renders each row through
 * getView, passing the previous row back as convertView. For each row it records the visible
 * catalog letter, or "-" when the header is hidden, then the name. The expected string has a
 * header only where the letter changes. getPositionForSection gives the first index of a letter,
 * or -1 when no city has it.
 */
package com.daltavia.helpsend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltavia.helpsend.adapter.CityAdapter;
import com.daltavia.helpsend.bean.CityList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The city list's letter sections: a header on the first city of each letter, and the side bar's jump target. */
@RunWith(RobolectricTestRunner.class)
public class CityAdapterTest {

    private static CityList city(String name, String letter) {
        // The sort letter is set directly, so the sections follow the letter given here and not
        // the name.
        CityList city = new CityList(name);
        city.setSortStr(letter);
        return city;
    }

    @Test
    public void headerOnFirstCityOfEachLetterAndSectionPositions() {
        List<CityList> cities = new ArrayList<>();
        cities.add(city("北京", "B"));
        cities.add(city("长沙", "C"));
        cities.add(city("成都", "C"));
        cities.add(city("重庆", "C"));
        cities.add(city("上海", "S"));
        CityAdapter adapter = new CityAdapter(RuntimeEnvironment.getApplication(), cities);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder shown = new StringBuilder();
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Reusing the row checks that a row which showed a header hides it again when the next
            // city has the same letter, as 成都 after 长沙 shows.
            row = adapter.getView(i, row, parent);
            TextView catalog = row.findViewById(R.id.catalog);
            shown.append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() : "-")
                    .append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ');
        }
        assertEquals("B北京 C长沙 -成都 -重庆 S上海 ", shown.toString());
        // Section C starts at index 1 (长沙) and S at index 4; no city has Z, so the result is -1.
        assertEquals(1, adapter.getPositionForSection('C'));
        assertEquals(4, adapter.getPositionForSection('S'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }
}
