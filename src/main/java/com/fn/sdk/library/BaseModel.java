/*
 * Generic abstract base with no members; subclasses define all behavior.
 */
package com.fn.sdk.library;

public abstract class BaseModel<T> {

}
