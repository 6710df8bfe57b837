/*
 * Declares an empty class with no fields or methods.
 */
package com.iss.vdoorservice.manager;

public class EstateManager {
}
