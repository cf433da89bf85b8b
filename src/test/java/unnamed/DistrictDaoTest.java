/*
 * Checks that DistrictDao reads a province, city and district hierarchy from a database bundled
 * with the app. Parent id "0" gives the top level, each CityInfo's id gives its children, and a
 * district's id gives none. The helpers cast the raw lists to CityInfo to compare names and look
 * up ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistrictDaoTest {

    private static List<String> names(List regions) {
        List<String> names = new ArrayList<String>();
        for (Object region : regions) {
            names.add(((CityInfo) region).getName());
        }
        return names;
    }

    /**
     * Returns the id of the first region with exactly this name; if none matches it fails and
     * lists the names on hand, so a missing region stops the test at the lookup.
     */
    private static String idOf(List regions, String name) {
        for (Object region : regions) {
            if (((CityInfo) region).getName().equals(name)) {
                return ((CityInfo) region).getId();
            }
        }
        throw new AssertionError(name + " not in " + names(regions));
    }

    @Test
    public void provinceCityAndDistrictListsComeFromTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        DistrictDao dao = new DistrictDao(context);

        List provinces = dao.getDistricts(context, "0");
        assertTrue(names(provinces).contains("天津市"));
        assertTrue(names(provinces).contains("广东省"));

        List cities = dao.getDistricts(context, idOf(provinces, "广东省"));
        // The bundled data holds exactly two cities under 广东省.
        assertEquals(2, cities.size());
        List districts = dao.getDistricts(context, idOf(cities, "深圳市"));
        assertTrue(names(districts).contains("南山区"));
        // A district has no children, so asking with its id gives an empty list.
        assertTrue(dao.getDistricts(context, idOf(districts, "南山区")).isEmpty());

        // a second DAO opens the copy made by the first one
        assertEquals(names(provinces), names(new DistrictDao(context).getDistricts(context, "0")));
    }
}
