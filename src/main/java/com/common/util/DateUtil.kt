/*
 * Formats, parses and compares times for display. SimpleDateFormat and Calendar use the device's
 * default time zone and locale. Times arrive as epoch milliseconds or as strings, most often in
 * yyyy-MM-dd HH:mm:ss. Each call builds its own formatter, so calls share no state. getDayWeek
 * labels a date as today, yesterday or tomorrow by comparing local midnights one DAY apart, and
 * otherwise falls back to getWeek for a weekday name.
 */
package com.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {

    /**
     * 86,400,000 ms. getDayWeek matches midnight differences against exactly this value.
     */
    val DAY = 1000*60*60*24L

    /**
     * 获取当前时间
     */
    fun getCurrentTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern).format(Date(System.currentTimeMillis()))

    @Suppress("MemberVisibilityCanBePrivate")
    fun getDuration(startTime: String, endTime: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date1 = format.parse(startTime)
        val date2 = format.parse(endTime)
        // Whole minutes, truncated. For example, 10:00:00 to 11:30:45 gives 90. An end before the
        // start gives a negative value, and an unparseable string throws ParseException.
        return (date2.time - date1.time) / 1000 / 60
    }

    fun isSameDay(currentTime: Long, day2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Both the year and the day of the year must match.
        val day1 = calendar[Calendar.DAY_OF_YEAR]
        val year1 = calendar[Calendar.YEAR]
        calendar.timeInMillis = day2
        return day1 == calendar[Calendar.DAY_OF_YEAR] && year1 == calendar[Calendar.YEAR]
    }

    fun isYesterday(currentTime: Long, day2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        calendar.add(Calendar.DATE, -1)
        val day1 = calendar[Calendar.DAY_OF_YEAR]
        val year1 = calendar[Calendar.YEAR]
        calendar.timeInMillis = day2
        // Compares day2 with the day before currentTime, year included. Example: currentTime on
        // Jan 1 and day2 on the preceding Dec 31 gives true.
        return calendar[Calendar.DAY_OF_YEAR] == day1 && calendar[Calendar.YEAR] == year1
    }

    fun isTomorrow(currentTime: Long, day2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Adding a day also rolls the year, so a currentTime on Dec 31 matches a day2 on the
        // following Jan 1.
        calendar.add(Calendar.DATE, 1)
        val day1 = calendar[Calendar.DAY_OF_YEAR]
        val year1 = calendar[Calendar.YEAR]
        calendar.timeInMillis = day2
        return calendar[Calendar.DAY_OF_YEAR] == day1 && calendar[Calendar.YEAR] == year1
    }

    fun getFormatTimeStr(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        return try {
            simpleDateFormat.format(Date(time))
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getYearMonthDateHourMinuteSecond(
        time: String? = null,
        pattern: String = "yyyy-MM-dd HH:mm:ss"
    ): List<Int> {
        val calendar = Calendar.getInstance()
        // Null or blank input means the current time is used. A string that does not match the
        // pattern throws.
        if (!time.isNullOrBlank()) {
            calendar.time = SimpleDateFormat(pattern).parse(time)!!
        }
        // Order is year, month, day, hour, minute, second. The month is shifted because
        // Calendar.MONTH counts from 0, so January gives 1.
        return mutableListOf<Int>().apply {
            add(calendar.get(Calendar.YEAR))
            add(calendar.get(Calendar.MONTH) + 1)
            add(calendar.get(Calendar.DATE))
            // HOUR_OF_DAY is the 24-hour field (0–23), so 15:00 yields 15.
            add(calendar.get(Calendar.HOUR_OF_DAY))
            add(calendar.get(Calendar.MINUTE))
            add(calendar.get(Calendar.SECOND))
        }
    }

    /**
     * Days in the current month, for example 30 for April.
     */
    val currentMonthLastDay: Int
        get() = Calendar.getInstance().getActualMaximum(Calendar.DATE)

    @Throws(ParseException::class)
    fun getDayWeek(time: Long?): String {
        if (time == null) return ""
        var result = ""
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentTime = format.format(Date(System.currentTimeMillis()))
        // Formatting to yyyy-MM-dd and parsing back drops the time of day. Both values are then
        // local midnights, so the subtraction is a whole number of days.
        val curDate = format.parse(currentTime).time
        val showDate = format.format(Date(time))
        val showDateCompare = format.parse(showDate).time
        val subtract = curDate - showDateCompare
        result = when (subtract) {
            0L -> {
                "今天"
            }
            DAY -> {
                "昨天"
            }
            -DAY -> {
                "明天"
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.time = Date(time)
                getWeek(calendar[Calendar.DAY_OF_WEEK])
            }
        }
        // The result is the date followed by a label, for example "<yyyy-MM-dd> 今天" for any time
        // earlier today.
        return "$showDate $result"
    }


    fun getWeek(date: String, dateFormat: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance()
        // Throws if date does not match dateFormat.
        calendar.time = SimpleDateFormat(dateFormat).parse(date)!!
        val week = calendar[Calendar.DAY_OF_WEEK]
        return getWeek(week)
    }

    fun getWeek(week: Int): String {
        return when (week) {
            Calendar.SUNDAY -> {
                "周日"
            }
            Calendar.MONDAY -> {
                "周一"
            }
            Calendar.TUESDAY -> {
                "周二"
            }
            Calendar.WEDNESDAY -> {
                "周三"
            }
            Calendar.THURSDAY -> {
                "周四"
            }
            Calendar.FRIDAY -> {
                "周五"
            }
            Calendar.SATURDAY -> {
                "周六"
            }
            else -> {
                ""
            }
        }
    }

    // 判断活动时间是和当前时间小还是大
    fun dateTimeCompare(sometime: String, currentTime: Long = System.currentTimeMillis()): Boolean {
        // The pattern has no seconds, so the parsed time falls on a whole minute. The result is
        // true only when it lies strictly after currentTime. Unparseable input is logged and gives
        // false.
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        try {
            val when1 = mSimpleDateFormat.parse(sometime).time
            return when1 > currentTime
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    fun getHourMinSecond(totalSecond: Int): String {
        val hour = totalSecond / 3600
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so the result is
        // "01:02:05". For 125 seconds the hour is 0 and is dropped, giving "02:05".
        val min = totalSecond % 3600 / 60
        val second = totalSecond % 60
        var secondStr = "$second"
        var minStr = "$min"
        var hourStr = "$hour"
        if (second < 10) {
            secondStr = "0$secondStr"
        }
        if (min < 10) {
            minStr = "0$minStr"
        }
        if (hour < 10) {
            hourStr = "0$hourStr"
        }
        return if (hour > 0) {
            "$hourStr:$minStr:$secondStr"
        } else {
            "$minStr:$secondStr"
        }
    }

    fun formatTime(time: Long): String {
        // Same output as getFormatTimeStr with its default pattern, but this method has no catch
        // around format.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(time))
    }
}
