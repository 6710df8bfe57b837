/*
 * Maps flat XML to and from plain objects by reflection, pairing element names with field names
 * and calling setters or getters named after them. fromXml walks every start tag, reads the text
 * of tags that match a field anywhere in the class hierarchy, and passes it through parseValue to
 * each setter with the matching name. toXml emits one element per field that has a matching
 * getter, with no root element. Any failure in fromXml yields null, while toXml returns whatever
 * it had built before the error.
 */
package com.ralmenix.vdoortr.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlUtil {

	public static <T> T fromXml(String xml, Class<T> clazz) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xml));

			return fillObject(parser, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static <T> T fillObject(XmlPullParser parser, Class<T> clazz)
			throws XmlPullParserException, IOException, InstantiationException,
			IllegalAccessException, InvocationTargetException {

		boolean documentEnd = false;

		// Needs an accessible no-argument constructor; otherwise newInstance throws and fromXml
		// returns null.
		T object = clazz.newInstance();

		List<Method> methods = getAllMethods(clazz);

		int event = parser.getEventType();

		while (!documentEnd) {

			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG: {

				String key = parser.getName();

				// A tag that matches no field gives "" and is skipped, so a root element such as
				// <user> is passed over while its children are still visited.
				String value = readFieldText(parser, clazz);

				if (!TextUtils.isEmpty(value)) {

					// name becomes setName; every method with that name and at least one parameter
					// is invoked, overloads included.
					String fName = "set" + key.substring(0, 1).toUpperCase()
							+ key.substring(1);

					Object realVal;

					for (Method method : methods) {

						if (method.getName().equals(fName)) {

							Class[] classes = method.getParameterTypes();
							if (classes.length > 0) {
								// Trace: <age>3</age> with setAge(int) parses to Integer 3 and
								// invokes setAge(3); a non-numeric value throws, and fromXml
								// returns null.
								realVal = parseValue(value, classes[0]);
								method.invoke(object, new Object[] { realVal });
							}
						}
					}
				}
			}
				break;
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.END_DOCUMENT:
				documentEnd = true;
				break;
			}

			// After nextText the parser sits on the element's end tag, so this call moves past it.
			event = parser.next();
		}

		return object;
	}

	public static String toXml(Object object) {
		String xml = "";
		try {
			List<Method> methods = getAllMethods(object.getClass());

			for (Field field : getAllFields(object.getClass())) {
				String fName = field.getName();

				String fGName = "get" + fName.substring(0, 1).toUpperCase()
						+ fName.substring(1);

				for (Method method : methods) {

					if (fGName.equals(method.getName())) {
						// Values are HTML-escaped, and a null getter result is written as the text
						// null: a name of Tom becomes <name>Tom</name>.
						String val = "<" + fName + ">"
								+ TextUtils.htmlEncode(String.valueOf(method.invoke(object)))
								+ "</" + fName + ">";
						xml += val;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return xml;
	}

	private static List<Method> getAllMethods(Class clazz) {
		List<Method> methods = new ArrayList<Method>();
		Class tClass = clazz;
		do {
			// Collects declared methods of each class up to and including Object, so inherited
			// setters and getters are found too.
			methods.addAll(Arrays.asList(tClass.getDeclaredMethods()));
			tClass = tClass.getSuperclass();// 得到父类,然后赋给自己
		} while (tClass != null);
		return methods;
	}

	private static String readFieldText(XmlPullParser parser, Class clazz)
			throws IllegalAccessException, InstantiationException, IOException,
			XmlPullParserException {
		String fName = parser.getName();

		for (Field field : getAllFields(clazz)) {
			field.setAccessible(true);

			if (fName.equals(field.getName())) {
				// Returns the element's text and leaves the parser on its end tag; an element that
				// contains child tags makes nextText throw.
				return parser.nextText();
			}
		}
		return "";
	}

	private static List<Field> getAllFields(Class clazz) {
		List<Field> fields = new ArrayList<Field>();
		Class tClass = clazz;
		do {
			fields.addAll(Arrays.asList(tClass.getDeclaredFields()));
			tClass = tClass.getSuperclass();// 得到父类,然后赋给自己
		} while (tClass != null);
		return fields;
	}

	private static <T> T parseValue(String value, Class type) {
		// Matching by class name plus the boxed-type checks covers both primitive and boxed
		// parameters for the numeric and boolean types.
		if (type.getName().equals(String.class.getName())) {

			return (T) value;

		} else if (type.getName().equals(float.class.getName()) || type == Float.class) {

			return (T) Float.valueOf(value);

		} else if (type.getName().equals(int.class.getName()) || type == Integer.class) {

			return (T) Integer.valueOf(value);

		} else if (type.getName().equals(double.class.getName()) || type == Double.class) {

			return (T) Double.valueOf(value);

		} else if (type.getName().equals(long.class.getName()) || type == Long.class) {

			return (T) Long.valueOf(value);

		} else if (type.getName().equals(boolean.class.getName()) || type == Boolean.class) {

			// Only "true", in any letter case, gives true; any other text gives false.
			return (T) Boolean.valueOf(value);
		}

		// Other parameter types get the raw string, which the reflective invoke rejects unless the
		// setter accepts a String.
		return (T) value;
	}
}
