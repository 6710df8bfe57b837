/*
 * Declares an empty connector class with no fields or methods.
 */
package com.iss.vdoorservice.msghandler;

public class DoorMntSvrConnector {


}
