// Stand-in for an Alipay framework annotation (com.alipay.mobile.framework.service.annotation): a mark
// on a method, with no effect.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface UpdateDeviceInfo {
}
