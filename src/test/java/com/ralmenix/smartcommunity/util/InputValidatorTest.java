/*
 * Runs the phone and password checks directly. Valid input must pass without throwing, and each
 * rejection must throw IllegalArgumentException with the expected text.
 */
package com.ralmenix.smartcommunity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Form checks the screens run before sending: the message shown is the exception's text.
 */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    /**
     * Returns the rejection text. A check that accepts the input fails the test, so the trailing
     * return is never reached, and any other exception type passes through.
     */
    private String messageOf(Runnable check) {
        try {
            check.run();
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        fail("accepted");
        return null;
    }

    @Test
    public void phoneAndPasswordRules() {
        InputValidator.checkPhone("13800138000");
        InputValidator.checkPstnPhone("010-88886666");
        // A single space is treated as empty, not as a malformed number.
        assertEquals("手机号码不能为空", messageOf(() -> InputValidator.checkPhone(" ")));
        assertEquals("请输入正确的手机号码", messageOf(() -> InputValidator.checkPhone("1380013800")));
        assertEquals("请输入正确的电话号码", messageOf(() -> InputValidator.checkPstnPhone("12ab")));

        assertTrue(InputValidator.isValidPassword("abc123"));
        // Five characters is one too few, and the underscore in the next case is rejected even
        // though the length fits.
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("abc_123"));
        InputValidator.checkPasswordAgain("abc123", "abc123");
        assertEquals("两次输入的密码不一致", messageOf(() -> InputValidator.checkPasswordAgain("abc123", "abc124")));
        assertEquals("密码须为6~15位字母或数字", messageOf(() -> InputValidator.checkPasswordAgain("a1", "a1")));
    }
}
