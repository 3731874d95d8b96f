/*
 * Turns a plain password into the lowercase hexadecimal MD5 digest of its bytes, using Spring's
 * DigestUtils.
 */
package io.wellazo.user.common;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 密码加密
 */
public class PasswordEncode {

    /**
     * 密码的MD5摘要（十六进制）
     * @param password 密码，为null时返回null
     * @return String
     */
    public static String digestPassword(String password) {
        if (password == null) {
            return null;
        }
        // UTF-8 is fixed, so the same password gives the same 32 hex characters whatever the
        // platform's default charset is.
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }
}
