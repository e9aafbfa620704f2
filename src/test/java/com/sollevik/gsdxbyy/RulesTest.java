/*
 * Plain JUnit checks with no Robolectric or server: JsonValidator must accept only strict JSON,
 * and StringUtil.toInt must turn null or non-numeric text into 0 while trimming spaces around a
 * number.
 */
package com.sollevik.gsdxbyy;

import com.sollevik.gsdxbyy.util.JsonValidator;
import com.sollevik.gsdxbyy.util.StringUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that every answer and the login state rest on. */
public class RulesTest {

    @Test
    public void onlyWellFormedJsonIsValid() {
        JsonValidator validator = new JsonValidator();
        assertTrue(validator.validate("{\"resultcode\":\"200\",\"resultvalue\":{}}"));
        assertFalse(validator.validate("{resultcode:200}"));
        assertFalse(validator.validate("{'resultcode':'200'}"));
        // Trailing text after a complete object must make the whole input invalid.
        assertFalse(validator.validate("{\"a\":1} <html>"));
        assertFalse(validator.validate(""));
    }

    @Test
    public void anIdThatIsNoNumberMeansLoggedOut() {
        assertEquals(0, StringUtil.toInt(null));
        assertEquals(0, StringUtil.toInt("张三"));
        assertEquals(12, StringUtil.toInt(" 12 "));
    }
}
