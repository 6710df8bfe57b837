/*
 * An empty class with no fields or methods.
 */
package com.fn.sdk.sdk.model.mintegral;

public class PlaceholderModel {

}
