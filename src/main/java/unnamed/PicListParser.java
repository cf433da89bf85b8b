/*
 * Parses a {flag, message} reply whose message string holds an array of {id, pic} objects into
 * AlbumItem entries. Anything but flag "success" gives an empty list, and a JSON error returns
 * whatever was collected before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicListParser {
	public List parse(String json)
	{
		List items = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			String flag = obj.getString("flag");
			String message = obj.getString("message");
			if (flag.equals("success"))
			{
				JSONArray array = new JSONArray(message);
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject picObj = array.getJSONObject(i);
					String id = picObj.getString("id");
					String url = picObj.getString("pic");
					AlbumItem picItem = new AlbumItem(id, url);
					items.add(picItem);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return items;
	}
}
