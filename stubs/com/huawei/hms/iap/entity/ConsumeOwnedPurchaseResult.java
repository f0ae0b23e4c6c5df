// Stand-in for HMS Core's consume result (no Huawei services here).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
