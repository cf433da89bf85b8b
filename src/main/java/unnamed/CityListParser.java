/*
 * Turns a JSON reply of the form {flag, message} into a list of IdNameItem groups, each holding
 * the CityInfo entries of one category. The message value is read with getString and parsed again
 * as an array, and each group's city_list is read and parsed the same way. Anything but flag
 * "success" yields an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListParser {
	public List parse(String json)
	{
		List cityIdNameItems = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			String flag = obj.getString("flag");
			String message = obj.getString("message");
			if (flag.equals("success"))
			{
				JSONArray array = new JSONArray(message);
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject item = array.getJSONObject(i);
					String category = item.getString("name");
					String citylist = item.getString("city_list");
					List cityItems = new ArrayList();
					JSONArray cityArray = new JSONArray(citylist);
					for (int j = 0; j < cityArray.length(); j++)
					{
						JSONObject cityItem = cityArray.getJSONObject(j);
						String name = cityItem.getString("name");
						String id = cityItem.getString("id");
						cityItems.add(new CityInfo(id, name));
					}
					cityIdNameItems.add(new IdNameItem(category, cityItems));
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return cityIdNameItems;
	}
	
}
