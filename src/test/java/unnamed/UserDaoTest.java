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

    private static UserInfo2 signedIn() {
        UserInfo2 user = new UserInfo2("7", "Ann", "http://img/7");
        user.setAge("30");
        user.setRole("攻");
        user.setBodyType("普通");
        user.setProvinceCode("120000");
        user.setCityName("天津市");
        user.setDistrictCode("120104");
        user.setAccount("7");
        user.setPassword("secret");
        return user;
    }

    @Test
    public void signedInUserAndCredentialsSurviveProfileEdits() {
        Context context = RuntimeEnvironment.getApplication();
        UserDao dao = new UserDao(context);
        dao.updateUserWithBase64(signedIn());

        UserInfo2 stored = new UserDao(context).getUserInfo();
        assertEquals("7", stored.getUid());
        assertEquals("Ann", stored.getName());
        assertEquals("http://img/7", stored.getAvatarUrl());
        assertEquals("30", stored.getAge());
        assertEquals("攻", stored.getGender());
        assertEquals("普通", stored.getShape());
        assertEquals("120000", stored.getProvinceId());
        assertEquals("天津市", stored.getCity());
        assertEquals("120104", stored.getDistrictId());
        assertEquals("7", stored.getAuthKey());
        assertEquals("secret", stored.getAuthValue());

        // a profile edit writes the profile and keeps the stored credentials
        stored.setNickname("Annie");
        dao.updateUser(stored);
        UserInfo2 edited = dao.getUserInfo();
        assertEquals("Annie", edited.getNickname());
        assertEquals("7", edited.getSessionName());
        assertEquals("secret", edited.getSessionId());
    }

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
