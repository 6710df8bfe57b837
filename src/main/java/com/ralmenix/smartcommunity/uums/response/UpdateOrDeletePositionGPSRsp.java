/*
 * Adds no fields, so this response carries only what ResponseJson defines.
 */
package com.ralmenix.smartcommunity.uums.response;

public class UpdateOrDeletePositionGPSRsp extends ResponseJson {

}
