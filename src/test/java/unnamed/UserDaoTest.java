/*
 * Checks UserDao on a fresh database. The city list reads as the marker "0" and the IM token as
 * null until a city-list reply is stored. After that, getCityList returns the reply's text, which
 * CityListParser parses into groups of CityInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserDao on the real usersInfo.db schema that UserDbHelper creates. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void cityListIsMarkedUnloadedUntilTheReplyIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        UserDao dao = new UserDao(context);
        assertEquals("0", dao.getCityList().getName());
        assertNull(dao.getRongToken());

        String reply = "{\"flag\":\"success\",\"message\":[{\"name\":\"T\",\"city_list\":[{\"id\":\"120100\",\"name\":\"天津市\"}]}]}";
        dao.updateCityList(reply);
        IdNameItem group = (IdNameItem) new CityListParser().parse(dao.getCityList().getName()).get(0);
        assertEquals("天津市", ((CityInfo) group.getItems().get(0)).getName());
    }
}
