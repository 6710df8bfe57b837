/*
 * Parses an intercom serial made of "+86" followed by fixed-width digit fields, and rebuilds it.
 * The constructor cuts the string into district, community, type, zone and building. It then reads
 * either a villa number or unit, floor and room, and keeps any characters after index 20 as an
 * extension. getId joins those fields back together, so the setters change what it returns.
 * getTypeString, getShortName and toString turn the type code and fields into display text.
 */
package com.ralmenix.smartcommunity.model.bean;

public class TalkbackSerial {

	/**
	 * Type codes come from the single digit at index 11 of the serial; UNDEFIND marks an object
	 * whose string was not parsed.
	 */
	public static final int HOME = 1;
	public static final int UNIT = 2;
	public static final int VILLA = 3;
	public static final int ZONE = 4;
	public static final int COMMUNITY = 5;
	public static final int MANAGE = 6;
	public static final int BELL = 7;
	public static final int MOBILE = 8;
	public static final int UNDEFIND = -1;

	public static final String START_CODE = "+86";

	private String building;
	private String community;
	private String district;
	private String extension;
	private String floor;
	private String id;
	private String rom;
	/**
	 * Stays UNDEFIND unless the constructor parses its input; getId uses this to choose between
	 * the stored string and a rebuilt one.
	 */
	private int type = UNDEFIND;
	private String unit;
	private String villa;
	private String zone;

	/**
	 * Only strings that start with "+86" and have at least 20 characters are parsed; any other
	 * string leaves every field null, id included, and type at UNDEFIND. A null argument throws at
	 * startsWith, and a non-digit at index 11 throws NumberFormatException.
	 */
	public TalkbackSerial(String id) {
		if (id.startsWith(START_CODE) && id.length() >= 20) {
			this.id = id;
			// For "+86814888881101105010" this gives district "814", community "88888", type 1
			// (HOME), zone "1", building "01", unit "1", floor "05", room "01" and extension "0".
			district = id.substring(3, 6);
			community = id.substring(6, 11);
			type = Integer.valueOf(id.substring(11, 12));
			zone = id.substring(12, 13);
			building = id.substring(13, 15);
			// Villa serials read indexes 15 to 20 as one five-character villa number instead of
			// unit, floor and room.
			if (type == VILLA) {
				villa = id.substring(15, 20);
			} else {
				unit = id.substring(15, 16);
				floor = id.substring(16, 18);
				rom = id.substring(18, 20);
			}
			// A serial of exactly 20 characters leaves extension null.
			if (id.length() > 20) {
				extension = id.substring(20);
			}
		}
	}

	/**
	 * Prints parsed sample serials; the last one has exactly 20 characters, so it has no
	 * extension.
	 */
	public static void main(String[] args) {
		TalkbackSerial t1 = new TalkbackSerial("+86814888881101105010");
		System.out.println(t1);

		TalkbackSerial t2 = new TalkbackSerial("+86814888883100000011");
		System.out.println(t2);

		TalkbackSerial t3 = new TalkbackSerial("+86814888882101100000");
		System.out.println(t3);
		
		TalkbackSerial t4 = new TalkbackSerial("+8681488888810110501");
		System.out.println(t4);

		System.out.println(t4.getId());
	}

	public String getBuilding() {
		return building;
	}

	public String getCommunity() {
		return community;
	}

	public String getDistrict() {
		return district;
	}

	public String getExtension() {
		return extension;
	}

	public String getFloor() {
		return floor;
	}

	/**
	 * 获取门口机序列号+86
	 */
	public String getId() {
		// Only an unparsed object returns the stored string, and that string is null when the
		// constructor rejected its input.
		if (UNDEFIND == type) {
			return id;
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(START_CODE);
			sb.append(district);
			sb.append(community);
			// type is appended as decimal text, so it fills one character only while it stays in 0
			// to 9.
			sb.append(type);
			sb.append(zone);
			sb.append(building);
			if (type == VILLA) {
				sb.append(villa);
			} else {
				sb.append(unit);
				sb.append(floor);
				sb.append(rom);
			}
			// A null extension is skipped, so a 20-character serial rebuilds to the same 20
			// characters.
			if (null != extension) {
				sb.append(extension);
			}
			return sb.toString();
		}
	}

	public String getRom() {
		return rom;
	}

	public String getShortName() {
		// Unknown type codes give an empty name here, so the result can be the extension text
		// alone.
		String name = getTypeString();
		// Extension "0" gets the main-number suffix; any other non-null value is appended as text,
		// worded differently for MOBILE (8). A null extension adds no suffix.
		if (null == extension) {
			return name;
		}
		if (type == MOBILE) {
			if ("0".equals(extension)) {
				name += "主号";
			} else {
				name += "分号" + extension;
			}
		} else {
			if ("0".equals(extension)) {
				name += "主号";
			} else {
				name += extension + "号分机";
			}
		}

		return name;
	}

	/**
	 * 获取对讲类型类型
	 */
	public int getType() {
		return type;
	}

	public String getTypeString() {
		String str = "";
		// Each of the eight codes maps to a fixed label; any other value, including UNDEFIND and
		// the parsed digits 0 or 9, yields the empty string.
		switch (type) {
			case HOME:
				str = "家庭机";
				break;
			case UNIT:
				str = "单元门口机";
				break;
			case VILLA:
				str = "别墅门口机";
				break;
			case ZONE:
				str = "小区围墙机";
				break;
			case COMMUNITY:
				str = "小区区域围墙机";
				break;
			case MANAGE:
				str = "管理中心机";
				break;
			case BELL:
				str = "可视门铃";
				break;
			case MOBILE:
				str = "手机";
				break;

			default:
				break;
		}
		return str;
	}

	public String getUnit() {
		return unit;
	}

	public String getVilla() {
		return villa;
	}

	public String getZone() {
		return zone;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRom(String rom) {
		this.rom = rom;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setVilla(String villa) {
		this.villa = villa;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("编号[");
		// Unlike getId, this prints the stored id field, and StringBuffer.append writes each null
		// field as the text "null".
		sb.append(id);
		sb.append("] 类型");
		sb.append(type);
		sb.append(":");
		sb.append(getTypeString());
		sb.append("，区号:");
		sb.append(district);
		sb.append("，小区号:");
		sb.append(community);
		sb.append("，区域:");
		sb.append(zone);
		sb.append("，楼栋:");
		sb.append(building);
		if (type == VILLA) {
			sb.append("，别墅号:");
			sb.append(villa);
		} else {
			sb.append("，单元:");
			sb.append(unit);
			sb.append("，楼层:");
			sb.append(floor);
			sb.append("，房间:");
			sb.append(rom);
		}
		sb.append("，分号:");
		sb.append(extension);

		return sb.toString();

	}

}
