package com.elronix.medical.bean

/**
 * 生物反馈图表点
 */
class BioChartPoint(
        var x: Int = 0,                     //x轴指标
        var y: Float = 0F                   //y轴指标
)
