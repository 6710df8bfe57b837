/*
 * Declares an empty manager class with no fields or behaviour.
 */
package com.iss.vdoorservice.manager;

public class MessageManager {
}
