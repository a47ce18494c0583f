/*
 * Plain mutable article record; every field starts at 0 or null.
 */
package com.elronix.xjkmedical.main.bean

/** 健康资讯 */
class ArticleBean {
    var id: Int = 0
    var name: String? = null
    var typeStr: String? = null
    var coverUrl: String? = null
    var updateTime: String? = null
}
