/*
 * Holds a single compile-time constant, REGION, set to 1.
 */
package com.lanvelor.fnsdk.demo;

public class FNTesterConfig {
    // 版本区域
    public static final int REGION = 1;
}
