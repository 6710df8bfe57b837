/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.ralmenix.smartcommunity.datasource.model.mall;

public class YouZanLogoutRsp {
}
