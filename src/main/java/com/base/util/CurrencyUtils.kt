/*
 * Formats money amounts with grouping separators and fixed decimal places through shared
 * DecimalFormat instances, whose separators follow the default locale. The shorter overloads route
 * to the three-argument formatCurrency and formatDecimalCurrency, which add an optional ¥ prefix
 * and 元 suffix. NaN and negative inputs print a fixed zero string instead of the number, except in
 * formatCurrentDecimal.
 */
package com.base.util

import java.text.DecimalFormat

object CurrencyUtils {

    /**
     * Integer output with default half-even rounding: 1234567.8 becomes "1,234,568".
     */
    private val CURRENCY_FORMAT = DecimalFormat("##,###,###")
    /**
     * Always prints two decimals: 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
     */
    private val CURRENCY_DECIMAL_FORMAT = DecimalFormat("###,##0.00")

    private val CURRENCY_LONG_DECIMAL_FORMAT = DecimalFormat("###,##0.000")
    private val CURRENCY_LARGE_DECIMAL_FORMAT = DecimalFormat("###,##0.000000")


    fun formatCurrency(sign: Boolean, money: Double): String {
        return formatCurrency(sign, money, false)
    }

    fun formatDecimalCurrency(sign: Boolean, money: Double): String {
        return formatDecimalCurrency(sign, money, false)
    }

    fun formatCurrency(sign: Boolean, money: Double, appendCNY: Boolean): String {
        val prefix = if (sign) "¥" else ""
        val suffix = if (appendCNY) "元" else ""
        // NaN or negative money prints "0.0" between the optional prefix and suffix; e.g. sign
        // true, -5.0 and appendCNY true give "¥0.0元".
        return if (java.lang.Double.isNaN(money) || money < 0.0) {
            prefix + "0.0" + suffix
        } else prefix + CURRENCY_FORMAT.format(money) + suffix

    }

    fun formatDecimalCurrency(sign: Boolean, money: Double, appendCNY: Boolean): String {
        val prefix = if (sign) "¥" else ""
        val suffix = if (appendCNY) "元" else ""
        return if (java.lang.Double.isNaN(money) || money < 0.0) {
            prefix + "0.0" + suffix
        } else prefix + CURRENCY_DECIMAL_FORMAT.format(money) + suffix

    }

    fun formatCurrency(money: Double): String {
        return formatCurrency(false, money)
    }

    fun formatDecimalCurrency(money: Double): String {
        return formatDecimalCurrency(false, money)
    }

    fun formatCurrency(money: Double, cny: Boolean): String {
        return formatCurrency(false, money, cny)
    }

    fun formatDecimalCurrency(money: Double, cny: Boolean): String {
        return formatDecimalCurrency(false, money, cny)
    }


    /**
     * No NaN or negative check is made here, so -3.0 prints "-3.00".
     */
    @JvmStatic
    fun formatCurrentDecimal(money: Double): String {
        return CURRENCY_DECIMAL_FORMAT.format(money)
    }

    fun formatMoneyDecimalCurrency(sign: Boolean, money: Double): String {
        val prefix = if (sign) "¥" else ""
        return if (java.lang.Double.isNaN(money) || money < 0.0) {
            prefix + "0.000"
        } else prefix + CURRENCY_LONG_DECIMAL_FORMAT.format(money)
    }

    /**
     * The sign defaults to true, so 2.5 gives "¥2.500".
     */
    fun formatMoneyDecimalCurrency(money: Double): String {
        return formatMoneyDecimalCurrency(true, money)
    }

    fun formatQbaobaoDecimalCurrency(money: Double): String {
        return if (java.lang.Double.isNaN(money) || money < 0.0) {
            "0.00000"
        } else CURRENCY_LARGE_DECIMAL_FORMAT.format(money)
    }

    /**
     * Below 10000 the number is printed with digit decimals; from 10000 it is divided by 10000
     * with a 万 suffix, e.g. 123456 with digit 1 gives "12.3万". A null digit prints the value
     * unrounded.
     */
    fun conversion(num: Double, digit: Int?): String {
        return if (num < 10000) {
            // A null digit uses Double's own string form, so 12.0 prints "12.0".
            if (digit == null) "$num" else String.format("%." + digit + "f", num)
        } else {
            val w = num / 10000.0
            if (digit == null) {
                "${w}万"
            } else {
                String.format("%." + digit + "f" + "万", w)
            }
        }
    }
}
