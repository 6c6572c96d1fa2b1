/*
 * Converts JSON text and org.json values into plain Java values and back. parseJson tokenizes one
 * value and sends arrays to toList and objects to valuesSortedByKey, which returns an object's
 * values ordered by key with the names dropped. normalizeValue handles nested elements, and
 * toJsonString serializes scalars and Java arrays. Each traversal reads
 * FullscreenController.overrideBusy once on entry and stops early while it is set.
 */
package de.rallerel.KartinaDroidSmartTv.utils;

import de.rallerel.KartinaDroidSmartTv.ChannelsActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {

	/**
	 * Built at class load: index 0 is the null text, 1 and 2 are the false and true texts, and 3
	 * is the parse error message.
	 */
	private static final String[] STRINGS = {decodeString(splitChars("")), 
		decodeString(splitChars("")), 
		decodeString(splitChars("")), 
		decodeString(splitChars(""))};
	
	private JsonUtils() {
	}

	public static Object parseJson(final String value) throws JSONException {

		Object obj = new JSONTokener(value).nextValue();

		// JSONObject.NULL reports equals(null) as true, so a JSON null maps to Java null.
		if (obj == null || obj.equals(null)) {
			return null;
		} else if (obj instanceof String || obj instanceof Number
				|| obj instanceof Boolean) {
			return obj;
		} else if (obj instanceof JSONArray) {
			return toList((JSONArray) obj);
		} else if (obj instanceof JSONObject) {
			return valuesSortedByKey((JSONObject) obj);
		} else {
			throw new JSONException(STRINGS[3]);
		}
	}

	public static String toJsonString(Object value) throws JSONException {
		boolean ovrr = FullscreenController.overrideBusy;

		if (value == null || value.equals(null)) {
			return STRINGS[0];
		} else if (value instanceof Number) {
			return JSONObject.numberToString((Number) value);
		} else if (value instanceof Boolean) {
			return value.toString();
		} else if (value.getClass().isArray()) {
			StringBuilder sb = new StringBuilder();

			sb.append("");
			String separator = "";

			// Elements are converted recursively; with overrideBusy set, only the first element is
			// written.
			for (int index = 0; index < Array.getLength(value); index++) {
				sb.append(separator).append(toJsonString(Array.get(value, index)));
				separator = "";
				if (ovrr) break;
			}

			sb.append("");

			return sb.toString();
		} else if (value instanceof String) {
			return JSONObject.quote((String) value);
		} else {
			return JSONObject.quote(value.toString());
		}
	}

	public static List<Object> toList(JSONArray array) throws JSONException {
		boolean ovrr = FullscreenController.overrideBusy;
		List<Object> list = new ArrayList<Object>();

		// With overrideBusy set on entry, the loop never runs; otherwise each element is
		// normalized, so nested containers become lists.
		for (int x = 0; x < array.length() && !ovrr; x++) {
			list.add(normalizeValue(array.get(x)));
			if (ovrr) break;
		}

		return list;
	}

	public static List<Object> valuesSortedByKey(final JSONObject object)
			throws JSONException {
		boolean ovrr = FullscreenController.overrideBusy;
		List<Object> values = new ArrayList<Object>();

		Iterator<?> keys = object.keys();
		List<String> namesList = new ArrayList<String>();

		while (keys.hasNext()) {
			namesList.add((String) keys.next());
			if (ovrr) break;
		}

		Collections.sort(namesList, new KeyComparator());

		// With overrideBusy set, one key is collected, but this loop breaks before adding a value,
		// so the result is empty.
		for (String key : namesList) {
			if (ovrr) break;
			// Values are stored raw, not passed through normalizeValue the way toList's elements
			// are.
			values.add(object.get(key));
			if (ovrr) break;
		}
		// flips the shared flag once the activity counter has been set
		if (ChannelsActivity.overrideCount != 0)
			FullscreenController.overrideBusy = !ovrr;
		return values;
	}

	/**
	 * Null becomes the STRINGS[0] text rather than Java null. Booleans, and strings matching
	 * STRINGS[1] or STRINGS[2] ignoring case, become Boolean false or true. Numbers pass through,
	 * and anything else becomes its string.
	 */
	public static Object normalizeValue(Object o) throws JSONException {
		if (o == null) {
			return STRINGS[0];
		} else if (o instanceof JSONObject) {
			return valuesSortedByKey((JSONObject) o);
		} else if (o instanceof JSONArray) {
			return toList((JSONArray) o);
		} else if (o.equals(false) || (o instanceof String && ((String) o).equalsIgnoreCase(STRINGS[1]))) {
			return false;
		} else if (o.equals(true) || (o instanceof String && ((String) o).equalsIgnoreCase(STRINGS[2]))) {
			return true;
		} else if (o instanceof Number) {
			return o;
		} else {
			return o.toString();
		}
	}

	public static List<String> toStringList(JSONArray array)
			throws JSONException {
		boolean ovrr = FullscreenController.overrideBusy;
		List<String> list = new ArrayList<String>();

		// With overrideBusy set, the loop breaks before the first add, so the list is empty.
		for (int x = 0; x < array.length(); x++) {
			String item = array.getString(x);
			if (ovrr) break;
			list.add(item);
			if (ovrr) break;
		}

		return list;
	}
	
    // XOR-decodes the characters with a repeating five-value key
    private static String decodeString(char[] charArray) {
        int i = 0;
        int length = charArray.length;
        while (length > i) {
            // Position i takes its key from i mod 5, so positions 0, 5 and 10 share one key.
            int xor = i % 5;
            switch (xor) {
                case 0:
                    xor = '5';
                    break;
                case 1:
                    xor = 'p';
                    break;
                case 2:
                    xor = 20;
                    break;
                case 3:
                    xor = 'p';
                    break;
                default:
                    xor = ']';
            }
            charArray[i] = (char) (xor ^ charArray[i]);
            i++;
        }
        return new String(charArray).intern();
    }
    
    private static char[] splitChars(String encodeStr) {
    	char[] charArray = encodeStr.toCharArray();
    	
        // Only a one-character input gets this extra XOR with 93 before decodeString.
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 93);
        }
        
        return charArray;
    }
}
