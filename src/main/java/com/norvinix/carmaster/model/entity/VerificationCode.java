/*
 * Read-only holder for a single verification code string.
 */
package com.norvinix.carmaster.model.entity;

/**
 * 验证码实体类
 */
public class VerificationCode {
        private String code;

        public String getCode() {
                return code;
        }
}
