/*
 * Builds an IQ get with an empty, self-closing query element in the GetMyMucsIq namespace, which
 * GetMyMucsResponseIq also uses. GetMyMucsResponseIqFilter picks out the reply by this request's
 * packet ID.
 */
package com.ralmenix.smartcommunity.xmpp.provider;

import org.jivesoftware.smack.packet.IQ;

public class GetMyMucsRequestIq extends IQ {

	public static final String NAMESPACE = "cn.kinglian.openfire.GetMyMucsIq";
	public static final String ELEMEMT = "query";
	private String query = "";

	public GetMyMucsRequestIq() {
		this.setType(Type.GET);
	}

	@Override
	public String getChildElementXML() {
		StringBuilder xml = new StringBuilder("<" + ELEMEMT + " xmlns=\""
				+ NAMESPACE + "\" />");
		return xml.toString();
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
