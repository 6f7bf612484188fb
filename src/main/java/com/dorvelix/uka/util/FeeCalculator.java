/*
 * Money arithmetic done in BigDecimal, so double rounding errors do not reach the fee.
 */
package com.dorvelix.uka.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FeeCalculator {

    /**
     * 提现手续费 = 金额 × 费率（rate 是小数，如 0.006），按分四舍五入。
     */
    public static double calculateFee(double amount, double rate) {
        // Going through Double.toString keeps the decimal digits as written. Example: 333.33 ×
        // 0.006 = 1.99998, which rounds to 2.0.
        return new BigDecimal(Double.toString(amount))
                .multiply(new BigDecimal(Double.toString(rate)))
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
