/*
 * Empty class that declares no fields or methods of its own.
 */
package com.fn.sdk.config;

public class ConfigBuildTag {

}
