/*
 * Builds each H5 page address by appending a fixed path under /h5/ to the stored base address, so
 * every page moves together when the base changes.
 */
package com.common.router

import com.base.router.BaseParam
import com.base.util.MMKVUtil

/**
 * H5 page addresses. They are read on each use from the H5_URL stored in MMKV, so a changed H5_URL
 * applies at once.
 */
object CommonPath {
    /**
     * When MMKV holds no H5_URL the base is empty and each address starts with /h5/; a base B
     * gives B/h5/goods_detail.html, and a base ending in a slash yields a double slash because
     * nothing trims it.
     */
    private val H5_URL: String
        get() = MMKVUtil.getString(BaseParam.H5_URL) ?: ""

    /** 商品详情 */
    val GOODS_URL get() = "$H5_URL/h5/goods_detail.html"
    /** 套餐详情 */
    val COMBO_URL get() = "$H5_URL/h5/combo_detail.html"
    /** 新手指南 / 训练帮助 */
    val TRAIN_HELPER get() = "$H5_URL/h5/train_helper.html"
    /** 学院文章详情 */
    val COLLEGE_PAGE_URL get() = "$H5_URL/h5/college_article.html"
    /** 评估报告详情 */
    val ASSESSMENT_REPORT get() = "$H5_URL/h5/assessment_report.html"
    /** 问卷测试结果详情 */
    val QUESTION_TEST_RESULT_DETAIL get() = "$H5_URL/h5/question_result_detail.html"
    /** 注销说明 */
    val LOGOUT_EXPLAIN get() = "$H5_URL/h5/logout_explain.html"
    /** 评估信息上传 */
    val ASSESSMENT_INFORMATION_UPLOAD get() = "$H5_URL/h5/assessment_upload.html"
    /** 保修卡 */
    val GURANTEE_CARD_URL get() = "$H5_URL/h5/guarantee_card.html"
    /** 健康资讯详情 */
    val NEWS_URL get() = "$H5_URL/h5/news_detail.html"
}
