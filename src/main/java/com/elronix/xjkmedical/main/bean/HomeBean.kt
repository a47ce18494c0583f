/*
 * Models the home-page response. It holds separate nullable lists for authorised devices, adverts,
 * combos, goods and articles, plus small wrapper and marker classes that let each section be
 * handled as its own item type.
 */
package com.elronix.xjkmedical.main.bean

import com.common.bean.UserServiceBean

class HomeBean {

    /**
     * Each list is null when the response leaves it out, so callers must check before use.
     */
    var userAuthoryDeviceList: List<UserServiceBean>? = null
    var advertiseList: List<AdvertiseListBean>? = null
    var goodsComboList: List<ComboBean>? = null
    var goodsList: List<GoodsBean>? = null
    var healthArticleList: List<ArticleBean>? = null

    class AdvertiseListBean {

        var createBy: String? = null
        var createTime: Any? = null
        var updateBy: String? = null
        var updateTime: Any? = null
        var remark: String? = null
        var searchValue: String? = null
        var id:Int = 0
        var advertiseType:Int = 0
        var entityType: String? = null
        var entityId: String? = null
        var coverImg: String? = null
    }

    /**
     * Has no fields, so it acts only as a type marker.
     */
    class ArticleCategoryBean

    /**
     * These wrappers each hold one list from the home response, so a whole section can be treated
     * as one item.
     */
    class BannerList {
        var advertiseList: List<AdvertiseListBean>? = null
    }
    class GoodsList {
        var goodsList: List<GoodsBean>? = null
    }
    class ComboList{
        var goodsComboList: List<ComboBean>? = null
    }
    class SiftBean

    /**
     * The internal constructor limits creation to this module, and both values default to empty or
     * 0.
     */
    class QuickOperatorBean internal constructor(val text: String = "", val res: Int = 0)

    /**
     * Matches GoodsBean, but also has picUrl and a typed goodsSpec list.
     */
    class ComboBean {

        var createBy: String? = null
        var createTime: String? = null
        var updateBy: String? = null
        var updateTime: String? = null
        var remark: String? = null
        var searchValue: String? = null
        var id:Int = 0
        var goodTypeId:Int = 0
        var goodTypeName: String? = null
        var name: String? = null
        var price:String = ""
        var marketPrice:Int = 0
        var coverUrl: String? = null
        var serverItem: String? = null
        var serverDays:Int = 0
        var picUrl: String? = null
        var shelvesTime: String? = null
        var exitTime: String? = null
        var isShelve:Int = 0
        var buyCount:Int = 0
        var detail: String? = null
        var goodsSpec: List<String>? = null
    }
}
