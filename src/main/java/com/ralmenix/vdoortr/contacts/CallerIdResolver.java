/*
 * Looks up an incoming number in the local terminal and platform-device tables to label a call and
 * to name its caller. Terminals match on number or pstnNum, platform devices on number only, and
 * terminals are always tried first. Quotes in the number are doubled before it is placed in the
 * where clause. The class keeps no state beyond its lazily created singleton.
 */
package com.ralmenix.vdoortr.contacts;

import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.TerminalModel;

import java.util.List;

/**
 * 负责来电显示
 */
public class CallerIdResolver
{
	private static CallerIdResolver	instance;

	public static CallerIdResolver getInstance()
	{
		if (instance == null)
		{
			synchronized (CallerIdResolver.class)
			{
				if (instance == null)
				{
					instance = new CallerIdResolver();
				}
			}
		}

		return instance;
	}

	/**
	 * A hit in either table gives the same access-control label; anything else is treated as an
	 * ordinary phone call.
	 */
	public String getCallType(String number)
	{
		if (isTerminalNumber(number))
		{
			return "门禁来电";// 终端
		}

		if (isPmnNumber(number))
		{
			return "门禁来电";// 平台电话
		}

		// pstn电话
		return "电话来电";
	}

	public boolean isTerminalNumber(String number)
	{
		String quoted = escapeQuotes(number);
		// For 1001 this yields number='1001' or pstnNum='1001'.
		String where = "number='" + quoted + "' or pstnNum='" + quoted + "'";

		List<TerminalModel> terminals = DatabaseManager.getInstance().queryTerminals(where, null, "");

		if (terminals.size() > 0)
		{
			return true;
		}

		return false;
	}

	public boolean isPmnNumber(String number)
	{
		String where = "number='" + escapeQuotes(number) + "'";

		List<PmnDeviceModel> terminals = DatabaseManager.getInstance().queryPmnDevices(where, null, "");

		if (terminals.size() > 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns area name, a line break and name from the first terminal match, else from the first
	 * platform-device match, else the number unchanged.
	 */
	public String resolveCaller(String number)
	{
		String quoted = escapeQuotes(number);
		String where = "number='" + quoted + "' or pstnNum='" + quoted + "'";

		List<TerminalModel> terminals = DatabaseManager.getInstance().queryTerminals(where, null, "");

		if (terminals.size() > 0)
		{
			TerminalModel model = terminals.get(0);

			if (model != null)
			{
				String areaName = model.getAreaName();
				String name = model.getName();

				return areaName.concat("\n").concat(name);
			}
		}

		where = "number='" + quoted + "'";

		List<PmnDeviceModel> devices = DatabaseManager.getInstance().queryPmnDevices(where, null, "");

		if (devices.size() > 0)
		{
			PmnDeviceModel model = devices.get(0);

			if (model != null)
			{
				String areaName = model.getAreaName();
				String name = model.getName();

				return areaName.concat("\n").concat(name);
			}
		}

		return number;
	}

	/**
	 * 转义单引号，防止号码中的引号破坏查询条件
	 */
	private static String escapeQuotes(String value)
	{
		// Doubles each single quote, so O'Neil becomes O''Neil and stays one SQL literal.
		return value == null ? null : value.replace("'", "''");
	}

}
